// Stands in for the game's brewing table: potion recipes from its builder, which fires Fabric's BUILD.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing {
	private final List<Mix> mixes;

	private PotionBrewing(List<Mix> mixes) {
		this.mixes = mixes;
	}

	/**
	 * Only potion recipes match here; the game also requires the input to be a potion container
	 * and has container recipes, such as potion to splash potion.
	 */
	public boolean hasMix(ItemStack input, ItemStack ingredient) {
		return find(input, ingredient) != null;
	}

	// The same input instance comes back when no recipe matches.
	public ItemStack mix(ItemStack ingredient, ItemStack input) {
		Mix mix = find(input, ingredient);
		if (mix == null) {
			return input;
		}
		ItemStack result = input.copyWithCount(input.getCount());
		result.set(DataComponents.POTION_CONTENTS, new PotionContents(mix.output()));
		return result;
	}

	private Mix find(ItemStack input, ItemStack ingredient) {
		Optional<Holder<Potion>> potion = input.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion();
		for (Mix mix : mixes) {
			if (potion.equals(Optional.of(mix.input())) && mix.ingredient().test(ingredient)) {
				return mix;
			}
		}
		return null;
	}

	private record Mix(Holder<Potion> input, Ingredient ingredient, Holder<Potion> output) {}

	public static class Builder implements FabricPotionBrewingBuilder {
		private final List<Mix> mixes = new ArrayList<>();

		@Override
		public void registerPotionRecipe(Holder<Potion> input, Ingredient ingredient, Holder<Potion> output) {
			mixes.add(new Mix(input, ingredient, output));
		}

		public PotionBrewing build() {
			BUILD.invoker().build(this);
			return new PotionBrewing(List.copyOf(mixes));
		}
	}
}
