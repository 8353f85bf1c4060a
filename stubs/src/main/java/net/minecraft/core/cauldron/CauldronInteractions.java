// Stands in for the game's cauldron interaction maps; the empty cauldron's fills from a water bottle.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class CauldronInteractions {
	public static final Dispatcher EMPTY = new Dispatcher();

	private CauldronInteractions() {}

	public static final class Dispatcher {
		private final Map<Item, CauldronInteraction> interactions = new HashMap<>();

		Dispatcher() {
			// Only the water-bottle fill is mapped in this stub; the game's empty-cauldron map
			// also holds bucket fills.
			interactions.put(Items.POTION, (state, level, pos, player, hand, stack) -> {
				PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
				if (contents == null || contents.potion().orElse(null) != Potions.WATER) {
					return InteractionResult.TRY_WITH_EMPTY_HAND;
				}
				if (!level.isClientSide()) {
					level.setBlock(pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, LayeredCauldronBlock.MIN_FILL_LEVEL), Block.UPDATE_ALL);
					// The potion is shrunk and a glass bottle added even for creative players,
					// with no sound, statistic or game event, unlike the game's interaction.
					stack.shrink(1);
					player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE));
				}
				return InteractionResult.SUCCESS;
			});
		}

		public CauldronInteraction get(Item item) {
			return interactions.get(item);
		}

		void put(Item item, CauldronInteraction interaction) {
			interactions.put(item, interaction);
		}

		public InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
			CauldronInteraction interaction = interactions.get(stack.getItem());
			return interaction == null ? InteractionResult.TRY_WITH_EMPTY_HAND : interaction.interact(state, level, pos, player, hand, stack);
		}
	}
}
