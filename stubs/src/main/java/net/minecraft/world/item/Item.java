// Stands in for the game's item: its default components seed each new stack.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class Item {
	final Map<DataComponentType<?>, Object> components;

	public Item() {
		this(Map.of());
	}

	public Item(Map<DataComponentType<?>, Object> components) {
		this.components = components;
	}

	public interface TooltipContext {
	}
}
