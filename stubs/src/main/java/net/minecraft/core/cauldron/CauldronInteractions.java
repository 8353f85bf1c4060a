// Stands in for the game's cauldron interaction maps; the empty cauldron's starts without entries.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class CauldronInteractions {
	public static final Dispatcher EMPTY = new Dispatcher();

	private CauldronInteractions() {}

	public static final class Dispatcher {
		private final Map<Item, CauldronInteraction> interactions = new HashMap<>();

		void put(Item item, CauldronInteraction interaction) {
			interactions.put(item, interaction);
		}

		public InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack) {
			CauldronInteraction interaction = interactions.get(stack.getItem());
			return interaction == null ? InteractionResult.TRY_WITH_EMPTY_HAND : interaction.interact(state, level, pos, player, hand, stack);
		}
	}
}
