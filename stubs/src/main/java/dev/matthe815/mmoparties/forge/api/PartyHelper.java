// Stand-in for MMO Parties' PartyHelper; the start and the tests fill its membership.
package dev.matthe815.mmoparties.forge.api;

import dev.matthe815.mmoparties.forge.api.relation.EnumRelation;

import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.Map;

public class PartyHelper {
    public static class Server {
        public static final Map<ServerPlayer, String> PARTIES = new HashMap<>();

        public static EnumRelation GetRelation(ServerPlayer player, ServerPlayer other) {
            String party = PARTIES.get(player);
            return party != null && party.equals(PARTIES.get(other)) ? EnumRelation.PARTY : EnumRelation.NONE;
        }
    }
}
