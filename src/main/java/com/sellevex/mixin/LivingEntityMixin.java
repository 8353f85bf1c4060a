package com.sellevex.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.raid.Raider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    /**
     * Runs at TAIL, so the effect is applied only after the original method body has finished.
     */
    @Inject(method = "die", at = @At("TAIL"))
    private void selleVex$restoreBadOmen(DamageSource damageSource, CallbackInfo ci) {
        // The effect is granted only when both checks on the dying entity pass and the damage
        // source's attacker is a ServerPlayer.
        if ((Object) this instanceof Raider raider && raider.isPatrolLeader()
                && damageSource.getEntity() instanceof ServerPlayer player) {
            // Duration is in ticks: 120000 ticks is 100 minutes at 20 ticks per second. Amplifier
            // 0 is the lowest level.
            player.addEffect(new MobEffectInstance(MobEffects.BAD_OMEN, 120000, 0, false, true, true));
        }
    }
}
