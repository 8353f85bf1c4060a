// Stands in for the game's items that the mod, the example and the tests use.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Items carry no default components beyond the two given below, and none is registered; the game
 * gives each item several defaults and registers it.
 */
public final class Items {
	public static final Item AIR = new Item();
	public static final Item POTION = new Item();
	public static final Item SPLASH_POTION = new Item();
	public static final Item LINGERING_POTION = new Item();
	public static final Item TIPPED_ARROW = new Item();
	public static final Item GLASS_BOTTLE = new Item();
	public static final Item REDSTONE = new Item();
	public static final Item GLOWSTONE_DUST = new Item();
	public static final Item GUNPOWDER = new Item();
	public static final Item DRAGON_BREATH = new Item();
	public static final Item IRON_BLOCK = new Item();
	public static final Item TOTEM_OF_UNDYING = new Item();
	public static final Item LILY_PAD = new Item();
	public static final Item ENCHANTED_GOLDEN_APPLE = new Item();
	public static final Item GOLDEN_APPLE = new Item();
	public static final Item NETHERITE_SCRAP = new Item();
	public static final Item HEART_OF_THE_SEA = new Item();
	public static final Item SHULKER_SHELL = new Item();
	public static final Item CAKE = new Item();
	public static final Item GLOW_BERRIES = new Item();
	public static final Item NAUTILUS_SHELL = new Item();
	public static final Item OBSIDIAN = new Item();
	public static final Item ECHO_SHARD = new Item();
	public static final Item WITHER_SKELETON_SKULL = new Item();
	public static final Item POISONOUS_POTATO = new Item();
	public static final Item ROTTEN_FLESH = new Item();
	public static final Item GLOW_LICHEN = new Item();
	public static final Item AZURE_BLUET = new Item();
	public static final Item STICK = new Item();
	public static final Item DIAMOND_SWORD = new Item(Map.of(DataComponents.MAX_DAMAGE, 1561));
	public static final Item DIAMOND_CHESTPLATE = new Item(Map.of(DataComponents.MAX_DAMAGE, 528,
			DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST)));

	private Items() {}
}
