// Stands in for the game's cauldron with a level from 1 to 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
	public static final int MIN_FILL_LEVEL = 1;
	public static final int MAX_FILL_LEVEL = 3;
	public static final IntegerProperty LEVEL = new IntegerProperty("level");

	public LayeredCauldronBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
