// Stands in for the game's hit on a block: the block's position.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos blockPos) {
	public BlockPos getBlockPos() {
		return blockPos;
	}
}
