/*
 * Cancels damage to a living entity that belongs to a server player when the hit comes from that
 * player's party. Ownership is read either through OwnableEntity's m_269323_ or through a spell
 * summon's getSummoner. The attacker is the damage source's m_7640_ entity, taken directly when it
 * is a player, or as the m_19749_ of a cloud, projectile or thrown potion. Each match makes hurt
 * return false before its body runs.
 */
package com.valrodex.comparties.mixin.iss;

import com.valrodex.comparties.Comparties;

import dev.matthe815.mmoparties.forge.api.PartyHelper;

import io.redspace.ironsspellbooks.entity.mobs.MagicSummon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntityISS {
    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity pet = this.comparties$getThis();
        // Pets whose m_269323_ is not a ServerPlayer, including those without one, skip this
        // branch and are then tested as spell summons instead.
        if (pet instanceof OwnableEntity targetPet && targetPet.m_269323_() instanceof ServerPlayer petOwner) {
            Entity directSourceEntity = source.m_7640_();
            // The relation is always checked from the owner's side against the player behind the
            // hit. For example, partymate B's projectile striking A's pet resolves m_19749_ to B,
            // PARTY matches, and the damage is cancelled.
            if (directSourceEntity instanceof ServerPlayer sourcePlayer && PartyHelper.Server.GetRelation(petOwner, sourcePlayer) == Comparties.PARTY ||
                    (directSourceEntity instanceof AreaEffectCloud sourceCloud && sourceCloud.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(petOwner, player) == Comparties.PARTY) ||
                    (directSourceEntity instanceof Projectile projectile && projectile.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(petOwner, player) == Comparties.PARTY) ||
                    (directSourceEntity instanceof ThrownPotion sourcePotion && sourcePotion.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(petOwner, player) == Comparties.PARTY)
            ) {
                cir.setReturnValue(false);
                cir.cancel();
            }
        }
        else if (pet instanceof MagicSummon summonPet) {
            // Summons whose summoner is absent or not a ServerPlayer are left alone.
            if (summonPet.getSummoner() instanceof ServerPlayer summoner) {
                Entity directSourceEntity = source.m_7640_();
                if ((directSourceEntity instanceof ServerPlayer sourcePlayer && PartyHelper.Server.GetRelation(summoner, sourcePlayer) == Comparties.PARTY) ||
                        (directSourceEntity instanceof AreaEffectCloud sourceCloud && sourceCloud.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(summoner, player) == Comparties.PARTY)||
                        (directSourceEntity instanceof Projectile projectile && projectile.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(summoner, player) == Comparties.PARTY) ||
                        (directSourceEntity instanceof ThrownPotion sourcePotion && sourcePotion.m_19749_() instanceof ServerPlayer player && PartyHelper.Server.GetRelation(summoner, player) == Comparties.PARTY)) {
                    cir.setReturnValue(false);
                    cir.cancel();
                }
            }
        }
    }

    @Unique
    private LivingEntity comparties$getThis() {
        // Casting through Object lets this mixin, which does not extend LivingEntity, reach the
        // instance it is merged into at runtime.
        return (LivingEntity) (Object) this;
    }
}
