// Stand-in for MMO Parties' EnumRelation.
package dev.matthe815.mmoparties.forge.api.relation;

public enum EnumRelation {
    PARTY, NONE
}
