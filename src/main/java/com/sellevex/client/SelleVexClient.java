/*
 * Tints the potion cauldron on the client with the color of its stored potion, read from its block
 * entity. When there is no world, no position or no potion cauldron entity, the fixed default
 * color is used instead.
 */
package com.sellevex.client;

import com.sellevex.block.ExpandedBlocks;
import com.sellevex.block.PotionCauldronBlockEntity;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SelleVexClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		BlockColorRegistry.register(List.of(new BlockTintSource() {
			@Override
			public int color(BlockState state) {
				// Fixed fallback color, also used by colorInWorld when no potion cauldron entity
				// is found.
				return 0x385DC6;
			}

			@Override
			public int colorInWorld(BlockState state, BlockAndTintGetter world, BlockPos pos) {
				if (world != null && pos != null && world.getBlockEntity(pos) instanceof PotionCauldronBlockEntity cauldron) {
					return cauldron.getColor();
				}
				return this.color(state);
			}
		}), ExpandedBlocks.POTION_CAULDRON);
	}
}
