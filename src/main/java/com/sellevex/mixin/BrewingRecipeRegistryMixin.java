/*
 * Hooks the brewing recipe lookup so the mod's brews are considered. At the start of hasMix and
 * mix, pairs for which shouldOverrideLevelOrTimeIngredient holds are decided by the mod alone, and
 * other pairs the mod can brew are taken over too. At the end, a vanilla miss is replaced when the
 * mod can brew the pair.
 */
package com.sellevex.mixin;

import com.sellevex.potion.PotionStackUtil;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PotionBrewing.class)
public abstract class BrewingRecipeRegistryMixin {
	/**
	 * hasMix takes the input first and the ingredient second, the reverse of mix; every hook
	 * passes (ingredient, input) to PotionStackUtil.
	 */
	@Inject(method = "hasMix", at = @At("HEAD"), cancellable = true)
	private void selleVex$hasPriorityExpandedRecipe(ItemStack input, ItemStack ingredient, CallbackInfoReturnable<Boolean> cir) {
		if (PotionStackUtil.shouldOverrideLevelOrTimeIngredient(ingredient, input)) {
			// Returning the mod's answer, even false, keeps vanilla from matching this pair.
			cir.setReturnValue(PotionStackUtil.canExpandedBrew(ingredient, input));
			return;
		}

		if (PotionStackUtil.canExpandedBrew(ingredient, input)) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "hasMix", at = @At("RETURN"), cancellable = true)
	private void selleVex$hasExpandedRecipe(ItemStack input, ItemStack ingredient, CallbackInfoReturnable<Boolean> cir) {
		if (!cir.getReturnValue() && PotionStackUtil.canExpandedBrew(ingredient, input)) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "mix", at = @At("HEAD"), cancellable = true)
	private void selleVex$craftPriorityExpandedRecipe(ItemStack ingredient, ItemStack input, CallbackInfoReturnable<ItemStack> cir) {
		if (PotionStackUtil.shouldOverrideLevelOrTimeIngredient(ingredient, input)) {
			cir.setReturnValue(PotionStackUtil.canExpandedBrew(ingredient, input)
					? PotionStackUtil.craftExpandedBrew(ingredient, input)
					: input);
			return;
		}

		if (PotionStackUtil.canExpandedBrew(ingredient, input)) {
			cir.setReturnValue(PotionStackUtil.craftExpandedBrew(ingredient, input));
		}
	}

	@Inject(method = "mix", at = @At("RETURN"), cancellable = true)
	private void selleVex$craftExpandedRecipe(ItemStack ingredient, ItemStack input, CallbackInfoReturnable<ItemStack> cir) {
		// Identity check: vanilla counts as having found no recipe only when it returned the very
		// same input object.
		if (cir.getReturnValue() == input && PotionStackUtil.canExpandedBrew(ingredient, input)) {
			cir.setReturnValue(PotionStackUtil.craftExpandedBrew(ingredient, input));
		}
	}
}
