package com.valrodex.comparties;

import deathtags.api.relation.EnumRelation;

import net.minecraftforge.fml.common.Mod;

@Mod(Comparties.ID)
public class Comparties {
    public static final String ID = "comparties";
    public static final EnumRelation PARTY = EnumRelation.PARTY;
}
