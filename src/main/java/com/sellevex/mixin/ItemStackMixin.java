/*
 * Intercepts item use. Two potion-like stacks with effects, one in each hand, are combined into
 * the used one, and a potion with effects is upgraded when the other hand holds redstone or
 * glowstone dust. In both cases the other stack loses one item outside creative mode, and the
 * normal use, such as drinking, is cancelled. Every stack's tooltip also gets the mod's tool
 * lines.
 */
package com.sellevex.mixin;

import com.sellevex.potion.PotionStackUtil;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
	@Inject(method = "use", at = @At("HEAD"), cancellable = true)
	private void selleVex$use(Level world, Player user, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
		ItemStack held = (ItemStack) (Object) this;
		// The other hand is whichever one did not trigger the use, so either hand can hold the
		// stack that changes.
		ItemStack other = user.getItemInHand(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);

		// Both sides cancel the drink, but the server alone changes the stacks.
		boolean server = !world.isClientSide();

		if (PotionStackUtil.isPotionLike(held) && PotionStackUtil.isPotionLike(other)
				&& PotionStackUtil.hasPotionEffects(held)
				&& PotionStackUtil.hasPotionEffects(other)) {
			if (server) {
				// held receives the result and other is the stack consumed.
				PotionStackUtil.combinePotions(held, other);
				if (!user.isCreative()) {
					other.shrink(1);
				}
			}
			cir.setReturnValue(InteractionResult.SUCCESS);
			return;
		}

		// Checked only when the combine case did not apply; glowstone passes true to
		// upgradePotion, redstone false.
		if (PotionStackUtil.isPotionLike(held) && PotionStackUtil.hasPotionEffects(held) && (other.is(Items.REDSTONE) || other.is(Items.GLOWSTONE_DUST))) {
			if (server) {
				PotionStackUtil.upgradePotion(held, other.is(Items.GLOWSTONE_DUST));
				if (!user.isCreative()) {
					other.shrink(1);
				}
			}
			// Any other case reaches vanilla use unchanged.
			cir.setReturnValue(InteractionResult.SUCCESS);
		}
	}

	@Inject(method = "addDetailsToTooltip", at = @At("TAIL"))
	private void selleVex$appendTooltip(
			Item.TooltipContext context,
			TooltipDisplay displayComponent,
			Player player,
			TooltipFlag type,
			Consumer<Component> textConsumer,
			CallbackInfo ci
	) {
		// Runs for every stack at the end of its tooltip; PotionStackUtil decides whether anything
		// is added.
		PotionStackUtil.appendToolTooltip((ItemStack) (Object) this, textConsumer);
	}
}
