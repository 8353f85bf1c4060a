/*
 * Changes the saturation effect: it is reported as not instantaneous, and its effect is applied
 * only on ticks where the remaining duration is a whole multiple of the ticks per second. Other
 * instantaneous effects keep vanilla behavior.
 */
package com.sellevex.mixin;

import net.minecraft.SharedConstants;
import net.minecraft.world.effect.InstantaneousMobEffect;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InstantaneousMobEffect.class)
public abstract class InstantStatusEffectMixin {
	@Inject(method = "isInstantaneous", at = @At("HEAD"), cancellable = true)
	private void selleVex$makeSaturationTimed(CallbackInfoReturnable<Boolean> cir) {
		// Identity comparison with the registered saturation effect; every other instance falls
		// through to vanilla.
		if (((Object) this) == MobEffects.SATURATION.value()) {
			cir.setReturnValue(false);
		}
	}

	@Inject(method = "shouldApplyEffectTickThisTick", at = @At("HEAD"), cancellable = true)
	private void selleVex$tickSaturationEverySecond(int duration, int amplifier, CallbackInfoReturnable<Boolean> cir) {
		// Example at 20 ticks per second: a remaining duration of 60 applies the effect, 59 does
		// not.
		if (((Object) this) == MobEffects.SATURATION.value()) {
			// Ticks when the remaining duration is a whole number of seconds, about once per second.
			cir.setReturnValue(duration % SharedConstants.TICKS_PER_SECOND == 0);
		}
	}
}
