/*
 * Hooks the player's tick and melee attack. After each tick the player is handed to
 * tickPlayerEquipment, and after an attack on a living target the attacker, the target and the
 * main-hand item go to applyWeaponEffects.
 */
package com.sellevex.mixin;

import com.sellevex.potion.PotionStackUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void selleVex$tick(CallbackInfo ci) {
		PotionStackUtil.tickPlayerEquipment((Player) (Object) this);
	}

	@Inject(method = "attack", at = @At("TAIL"))
	private void selleVex$attack(Entity target, CallbackInfo ci) {
		// Non-living targets skip the weapon call.
		if (!(target instanceof LivingEntity living)) {
			return;
		}

		Player player = (Player) (Object) this;
		PotionStackUtil.applyWeaponEffects(player, living, player.getMainHandItem());
	}
}
