// Stands in for the game's recipe ingredient: one item.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(Item item) {
	public static Ingredient of(Item item) {
		return new Ingredient(item);
	}

	public boolean test(ItemStack stack) {
		return stack.is(item);
	}
}
