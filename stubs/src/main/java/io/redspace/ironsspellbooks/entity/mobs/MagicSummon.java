// Stand-in for Iron's Spells 'n Spellbooks' MagicSummon.
package io.redspace.ironsspellbooks.entity.mobs;

import net.minecraft.world.entity.Entity;

public interface MagicSummon {
    Entity getSummoner();
}
