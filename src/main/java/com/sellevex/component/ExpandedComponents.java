/*
 * Registers four persistent integer data components in the mod's namespace, saved with the item
 * stack through Codec.INT, for other code to store on item stacks. initialize does no work of its
 * own.
 */
package com.sellevex.component;

import com.sellevex.SelleVex;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ExpandedComponents {
	public static final DataComponentType<Integer> TOOL_POTION_REMAINING_USES = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			SelleVex.id("tool_potion_remaining_uses"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).build()
	);

	public static final DataComponentType<Integer> TOOL_POTION_TOTAL_USES = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			SelleVex.id("tool_potion_total_uses"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).build()
	);

	public static final DataComponentType<Integer> ARMOR_POTION_REMAINING_TICKS = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			SelleVex.id("armor_potion_remaining_ticks"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).build()
	);

	public static final DataComponentType<Integer> POTION_EXTENDED_LEVEL_MASK = Registry.register(
			BuiltInRegistries.DATA_COMPONENT_TYPE,
			SelleVex.id("potion_extended_level_mask"),
			DataComponentType.<Integer>builder().persistent(Codec.INT).build()
	);

	private ExpandedComponents() {}

	/**
	 * Calling this loads the class, which runs the static registrations above.
	 */
	public static void initialize() {
	}
}
