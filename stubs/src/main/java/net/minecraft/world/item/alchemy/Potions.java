// Stands in for the game's base potions, registered under their own ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only four effectless base potions here; the game has many more.
 */
public final class Potions {
	public static final Holder<Potion> WATER = register("water");
	public static final Holder<Potion> MUNDANE = register("mundane");
	public static final Holder<Potion> THICK = register("thick");
	public static final Holder<Potion> AWKWARD = register("awkward");

	private Potions() {}

	private static Holder<Potion> register(String name) {
		return Registry.registerForHolder(BuiltInRegistries.POTION, Identifier.withDefaultNamespace(name), new Potion(name));
	}
}
