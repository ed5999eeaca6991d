// Stand-in for Iron's Spells 'n Spellbooks' DamageSources, the target of MixinDamageSources.
package io.redspace.ironsspellbooks.damage;

public class DamageSources {
}
