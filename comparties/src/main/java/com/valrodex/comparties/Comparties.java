/*
 * Declares the Forge mod entry and the party relation value that the mixins compare against.
 */
package com.valrodex.comparties;

import dev.matthe815.mmoparties.forge.api.relation.EnumRelation;

import net.minecraftforge.fml.common.Mod;

@Mod(Comparties.ID)
public class Comparties {
    public static final String ID = "comparties";
    public static final EnumRelation PARTY = EnumRelation.PARTY;
}
