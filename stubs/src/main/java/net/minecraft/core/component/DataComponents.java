// Stands in for the game's item components that the mod reads.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
	/**
	 * These are not registered here, unlike the game's.
	 */
	public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>();
	public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>();
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>();

	private DataComponents() {}
}
