// Stands in for Fabric API's potion brewing builder; the game's PotionBrewing.Builder is one.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.Holder;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.Ingredient;

public interface FabricPotionBrewingBuilder {
	Event<BuildCallback> BUILD = new Event<>(listeners -> builder -> listeners.forEach(listener -> listener.build(builder)));

	void registerPotionRecipe(Holder<Potion> input, Ingredient ingredient, Holder<Potion> output);

	interface BuildCallback {
		void build(PotionBrewing.Builder builder);
	}
}
