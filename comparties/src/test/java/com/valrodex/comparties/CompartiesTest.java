/*
 * JUnit checks of the mod's two mixins against the stub world built in Example. Spell damage
 * between party members is cancelled, and pets and summons of a party member are spared. The
 * vanilla vehicle and team rules still hold for everyone else. The tests read Example's shared
 * static entities but change state only on local ones they create. The last test checks that the
 * packaged mods.toml and mixin config agree with the code.
 */
package com.valrodex.comparties;

import static com.valrodex.comparties.Example.*;
import static com.valrodex.comparties.mixin.iss.MixinDamageSources.isFriendlyFireBetween;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.scores.Team;

import net.minecraftforge.fml.common.Mod;

import org.junit.Test;

import java.io.InputStreamReader;

public class CompartiesTest {
    @Test
    public void spellDamageIsCancelledOnlyBetweenPartyMembers() throws Exception {
        // Alice and Bob are both mapped to the party "Heroes" and Eve has no entry, so only Bob's
        // spell is cancelled.
        assertTrue(spellCancelled(alice, bob));
        assertFalse(spellCancelled(alice, eve));
    }

    @Test
    public void partyMembersAndTheirPetsAreAllies() {
        TamableAnimal tamed = new TamableAnimal();
        tamed.owner = alice;
        assertTrue(isFriendlyFireBetween(bob, alice));
        // Bob does not own the pet; it counts as his ally through its owner, Alice, who is in his
        // party.
        assertTrue(isFriendlyFireBetween(bob, tamed));
        assertFalse(isFriendlyFireBetween(eve, tamed));
    }

    @Test
    public void otherAttackersKeepTheVehicleAndTeamRules() {
        Entity solo = new ServerPlayer(), other = new Entity();
        assertFalse(isFriendlyFireBetween(solo, other));
        // Both fields point at one Team object, so the stub's identity check makes them teammates,
        // and the flag set next applies to both.
        solo.team = other.team = new Team();
        assertTrue(isFriendlyFireBetween(solo, other));
        solo.team.friendlyFire = true;
        assertFalse(isFriendlyFireBetween(solo, other));
        // A shared vehicle makes them allies again, even with friendly fire on.
        solo.vehicle = other.vehicle = new Entity();
        assertTrue(isFriendlyFireBetween(solo, other));
        // A null attacker is expected not to count as friendly fire.
        assertFalse(isFriendlyFireBetween(null, other));
    }

    @Test
    public void petsAndSummonsAreSparedFromPartyMembersHits() throws Exception {
        // The cloud and potion are owned by Bob, so a hit they carry must count as his.
        for (Entity direct : new Entity[] {bob, cloud, potion}) assertTrue(pet.hurtCancelled(direct) && summon.hurtCancelled(direct));
        assertFalse(pet.hurtCancelled(eve) || summon.hurtCancelled(eve));
    }

    @Test
    public void forgeAndMixinFindTheModAndItFindsIronsSpells() throws Exception {
        assertTrue(CompatHandler.getInstance().ironMagicLoaded);
        String modsToml = new String(Comparties.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId=\"" + Comparties.class.getAnnotation(Mod.class).value() + "\""));
        JsonObject config = new JsonParser().parse(new InputStreamReader(Comparties.class.getResourceAsStream("/comparties.mixins.json"))).getAsJsonObject();
        // Class.forName throws for any listed mixin class that does not exist, which fails the
        // test.
        for (JsonElement mixin : config.getAsJsonArray("mixins")) Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
    }
}
