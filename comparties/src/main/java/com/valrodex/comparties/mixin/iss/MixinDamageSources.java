/*
 * Patches the spell damage helper so that party members, and pets owned by them, neither hurt each
 * other nor count as enemies. A head injection cancels applyDamage outright between two party
 * players. isFriendlyFireBetween is replaced wholesale: it checks party relations first and only
 * then falls back to the team-based test.
 */
package com.valrodex.comparties.mixin.iss;

import com.valrodex.comparties.Comparties;

import dev.matthe815.mmoparties.forge.api.PartyHelper;

import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.scores.Team;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DamageSources.class, remap = false)
@SuppressWarnings("MixinAnnotationTarget")
public abstract class MixinDamageSources {
    /**
     * Setting the return value to false before the method body runs means no damage is applied.
     * Only a damage source whose m_7640_ is itself a ServerPlayer is caught here.
     */
    @Inject(method = "applyDamage", at = @At("HEAD"), cancellable = true)
    private static void onHurt(Entity target, float baseAmount, DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        if (target instanceof ServerPlayer targetPlayer && damageSource.m_7640_() instanceof ServerPlayer directSourcePlayer && PartyHelper.Server.GetRelation(targetPlayer, directSourcePlayer) == Comparties.PARTY) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }

    /**
     * Treats party members and their tamed pets as allies; others keep the team-based check.
     */
    @Overwrite
    public static boolean isFriendlyFireBetween(Entity attacker, Entity target) {
        // A missing attacker or target returns false, so the pair is treated as not friendly.
        if (attacker == null || target == null) return false;
        if (attacker instanceof ServerPlayer player) {
            // Example: player A hits a tamed pet whose m_269323_ is partymate B. The relation is
            // PARTY, so true is returned before any team lookup.
            if (target instanceof TamableAnimal pet && pet.m_269323_() instanceof ServerPlayer petOwner) {
                if (PartyHelper.Server.GetRelation(petOwner, player) == Comparties.PARTY) return true;
            }
            if (target instanceof ServerPlayer targetPlayer && PartyHelper.Server.GetRelation(targetPlayer, player) == Comparties.PARTY) return true;
        }
        // Non-party pairs, and any attacker that is not a ServerPlayer, fall through to m_20365_
        // and then to the team checks below.
        if (attacker.m_20365_(target)) {
            return true;
        }
        else {
            Team team = attacker.m_5647_();
            if (team == null) {
                return attacker.m_7307_(target);
            } else {
                return team.m_83536_(target.m_5647_()) && !team.m_6260_();
            }
        }
    }
}
