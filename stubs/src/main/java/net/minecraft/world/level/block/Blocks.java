// Stands in for the game's blocks that the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only two cauldrons here; the game registers every block.
 */
public final class Blocks {
	public static final Block CAULDRON = Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace("cauldron"),
			new CauldronBlock(BlockBehaviour.Properties.of()));
	public static final Block WATER_CAULDRON = Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace("water_cauldron"),
			new LayeredCauldronBlock(BlockBehaviour.Properties.of()));

	private Blocks() {}
}
