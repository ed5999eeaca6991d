// Stand-in for Iron's Spells 'n Spellbooks' mod class, which CompatHandler looks for.
package io.redspace.ironsspellbooks;

public class IronsSpellbooks {
}
