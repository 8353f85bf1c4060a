/*
 * Gives a layered cauldron a PotionCauldronBlockEntity that holds one potion, and handles clicks
 * made on it with an item. A bottle of the stored potion raises the fill level by one, up to
 * MAX_FILL_LEVEL. An item that PotionStackUtil accepts is imbued with the stored potion and costs
 * one level. Any other item, or a missing block entity, gives TRY_WITH_EMPTY_HAND so the click is
 * handled as an empty hand.
 */
package com.sellevex.block;

import com.sellevex.potion.PotionStackUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class PotionCauldronBlock extends LayeredCauldronBlock implements EntityBlock {
	public PotionCauldronBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new PotionCauldronBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// When the block entity at pos is absent or of another type, there is no stored potion to
		// compare or apply, so the click falls through as it does for an unmatched item.
		if (!(world.getBlockEntity(pos) instanceof PotionCauldronBlockEntity cauldron)) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		int level = state.getValue(LEVEL);

		// Only the stored potion tops the cauldron up, and never past full.
		if (stack.is(Items.POTION) && level < MAX_FILL_LEVEL && cauldron.getPotion().equals(stack.get(DataComponents.POTION_CONTENTS))) {
			// Only the server changes the block and the stack. The client returns SUCCESS as well,
			// so both sides report the same result.
			if (!world.isClientSide()) {
				world.setBlock(pos, state.setValue(LEVEL, level + 1), Block.UPDATE_ALL);
				consumePotion(player, hand, stack);
			}
			return InteractionResult.SUCCESS;
		}

		// This is checked after the top-up, so a matching bottle below full is always poured in
		// before any imbue test.
		if (PotionStackUtil.isImbueTarget(stack)) {
			if (!world.isClientSide()) {
				// Each dip spends one level, so a cauldron at 3 imbues three items: 3 to 2, 2 to
				// 1, and the third dip gives a plain cauldron.
				PotionStackUtil.imbueTool(stack, cauldron.getPotion());
				// The last level used leaves a plain cauldron, which drops the block entity.
				world.setBlock(pos, level > MIN_FILL_LEVEL ? state.setValue(LEVEL, level - 1) : Blocks.CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
			}
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}

	/**
	 * Uses up the potion for a glass bottle; creative players keep the potion and get no bottle.
	 */
	public static void consumePotion(Player player, InteractionHand hand, ItemStack stack) {
		if (!player.isCreative()) {
			stack.shrink(1);
			PotionStackUtil.giveBottle(player);
		}
	}
}
