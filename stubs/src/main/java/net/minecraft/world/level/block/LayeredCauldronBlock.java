// Stands in for the game's cauldron with a level from 1 to 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
	public static final IntegerProperty LEVEL = new IntegerProperty("level");

	public LayeredCauldronBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
