/*
 * Builds a small world from the stub classes and runs the mod's mixin handlers on it without the
 * game or Mixin. Static fixtures put Alice and Bob in one party and give Alice a pet and a summon.
 * Bob owns an effect cloud and a thrown potion. cancelledAtHead finds a mixin's onHurt by
 * reflection, appends a cancellable CallbackInfoReturnable to the arguments and reports whether
 * the handler cancelled it. spellCancelled and Woven.hurtCancelled supply the arguments for each
 * mixin, and main prints the outcome of each scenario.
 */
package com.valrodex.comparties;

import com.valrodex.comparties.mixin.iss.MixinDamageSources;
import com.valrodex.comparties.mixin.iss.MixinLivingEntityISS;

import dev.matthe815.mmoparties.forge.api.PartyHelper;

import io.redspace.ironsspellbooks.entity.mobs.MagicSummon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;

import net.minecraftforge.fml.common.Mod;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Does the hosts' part: Forge's, the game's and Mixin's woven code's. */
public class Example {
    /** A LivingEntity with MixinLivingEntityISS woven in. */
    public static class Woven extends MixinLivingEntityISS implements LivingEntity {
        public Entity owner;

        /**
         * Pet and Summon both inherit this and getSummoner, so they differ only in which interface
         * they declare.
         */
        public Entity m_269323_() {
            return owner;
        }

        public Entity getSummoner() {
            return owner;
        }

        public boolean hurtCancelled(Entity direct) throws ReflectiveOperationException {
            // this is the receiver, which works because Woven extends the mixin class; the
            // arguments are a source carrying the direct entity and an amount of 1.
            return cancelledAtHead(MixinLivingEntityISS.class, this, new DamageSource(direct), 1f);
        }
    }

    public static class Pet extends Woven implements OwnableEntity {
    }

    public static class Summon extends Woven implements MagicSummon {
    }

    /** Alice and Bob share a party, Eve is in none; Alice has a tamed pet and an Iron's summon. */
    static final ServerPlayer alice = new ServerPlayer(), bob = new ServerPlayer(), eve = new ServerPlayer();
    static final Pet pet = new Pet();
    static final Summon summon = new Summon();
    static final AreaEffectCloud cloud = new AreaEffectCloud();
    static final ThrownPotion potion = new ThrownPotion();

    static {
        // The stub PartyHelper treats two players as one party when their mapped names are equal,
        // so an absent player such as Eve is in no party.
        PartyHelper.Server.PARTIES.put(alice, "Heroes");
        PartyHelper.Server.PARTIES.put(bob, "Heroes");
        pet.owner = summon.owner = alice;
        // These two owners let the tests check that indirect hits are traced back to Bob.
        cloud.owner = potion.owner = bob;
    }

    static boolean spellCancelled(Entity target, Entity direct) throws ReflectiveOperationException {
        // A null receiver works with Method.invoke only if onHurt here is static; the arguments
        // are the target, the amount and the source.
        return cancelledAtHead(MixinDamageSources.class, null, target, 1f, new DamageSource(direct));
    }

    /** Runs the mixin's onHurt as woven at the head of hurt or applyDamage; true when it cancels the hit. */
    private static boolean cancelledAtHead(Class<?> mixin, Object self, Object... args) throws ReflectiveOperationException {
        // If several methods are named onHurt, which one comes first is not fixed, because
        // getDeclaredMethods returns them in no set order.
        Method onHurt = Arrays.stream(mixin.getDeclaredMethods()).filter(m -> m.getName().equals("onHurt")).findFirst().orElseThrow();
        onHurt.setAccessible(true);
        // Marked cancellable so that the handler may call cancel.
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("onHurt", true);
        // The callback goes last, so spellCancelled's three arguments become four.
        args = Arrays.copyOf(args, args.length + 1);
        args[args.length - 1] = cir;
        // An exception thrown inside the handler arrives wrapped in InvocationTargetException.
        onHurt.invoke(self, args);
        return cir.isCancelled();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        System.out.println("Mod " + new Comparties().getClass().getAnnotation(Mod.class).value() + ", Iron's Spells loaded: " + CompatHandler.getInstance().ironMagicLoaded);
        print("Bob's spell hits Alice", spellCancelled(alice, bob));
        print("Eve's spell hits Alice", spellCancelled(alice, eve));
        print("Bob hits Alice's pet", pet.hurtCancelled(bob));
        print("Bob's AreaEffectCloud hits Alice's pet", pet.hurtCancelled(cloud));
        print("Bob's ThrownPotion hits Alice's pet", pet.hurtCancelled(potion));
        print("Eve hits Alice's pet", pet.hurtCancelled(eve));
        print("Bob hits Alice's summon", summon.hurtCancelled(bob));
        print("Eve hits Alice's summon", summon.hurtCancelled(eve));
        System.out.println("Iron's friendly-fire check, Bob and Alice allies: " + MixinDamageSources.isFriendlyFireBetween(bob, alice));
    }

    private static void print(String hit, boolean cancelled) {
        System.out.println(hit + ": " + (cancelled ? "cancelled" : "lands"));
    }
}
