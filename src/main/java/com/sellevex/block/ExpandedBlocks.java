/*
 * Registers the potion cauldron block and its block entity type, and makes a potion with effects
 * poured into an empty cauldron turn it into a potion cauldron holding those contents. The block
 * entity type is built from POTION_CAULDRON, so the block field must be initialized first, which
 * the field order ensures.
 */
package com.sellevex.block;

import com.sellevex.SelleVex;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ExpandedBlocks {
	/**
	 * Copies every property of the vanilla cauldron; the same id serves as the registry name and
	 * as the properties' resource key.
	 */
	public static final PotionCauldronBlock POTION_CAULDRON = Registry.register(
			BuiltInRegistries.BLOCK,
			SelleVex.id("potion_cauldron"),
			new PotionCauldronBlock(
					BlockBehaviour.Properties.ofFullCopy(Blocks.CAULDRON)
							.setId(ResourceKey.create(Registries.BLOCK, SelleVex.id("potion_cauldron")))
			)
	);

	/**
	 * Uses the same path as the block; block entity types live in a separate registry, so the
	 * names do not clash.
	 */
	public static final BlockEntityType<PotionCauldronBlockEntity> POTION_CAULDRON_BLOCK_ENTITY = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			SelleVex.id("potion_cauldron"),
			FabricBlockEntityTypeBuilder.create(PotionCauldronBlockEntity::new, POTION_CAULDRON).build()
	);

	private ExpandedBlocks() {}

	public static void initialize() {
		// Potions without effects go to the empty cauldron's own handling, which this entry
		// replaces, so water bottles still fill it.
		CauldronInteraction emptyPotion = CauldronInteractions.EMPTY.get(Items.POTION);
		registerEmptyCauldronPotionInteraction((state, world, pos, player, hand, stack) -> {
			var contents = stack.get(DataComponents.POTION_CONTENTS);
			if (contents == null || !contents.hasEffects()) {
				return emptyPotion.interact(state, world, pos, player, hand, stack);
			}

			// The client only reports success; the block change, the stored contents and the item
			// use all happen on the server.
			if (!world.isClientSide()) {
				// The block entity is created by this setBlock, so it can only be looked up
				// afterwards.
				world.setBlock(pos, POTION_CAULDRON.defaultBlockState().setValue(PotionCauldronBlock.LEVEL, PotionCauldronBlock.MIN_FILL_LEVEL), Block.UPDATE_ALL);
				// If no potion cauldron entity is found, the cauldron stays in place with empty
				// contents.
				if (world.getBlockEntity(pos) instanceof PotionCauldronBlockEntity cauldron) {
					cauldron.setPotion(contents);
				}
				PotionCauldronBlock.consumePotion(player, hand, stack);
			}

			return InteractionResult.SUCCESS;
		});
	}

	// Adds the interaction to the empty cauldron's interaction map through its non-accessible put method.
	private static void registerEmptyCauldronPotionInteraction(CauldronInteraction interaction) {
		try {
			// getDeclaredMethod searches only the runtime class of EMPTY itself, not its
			// superclasses, so put must be declared on that class.
			var put = CauldronInteractions.EMPTY.getClass().getDeclaredMethod("put", Item.class, CauldronInteraction.class);
			put.setAccessible(true);
			// This replaces the Items.POTION entry, which is why initialize reads the old entry
			// before calling this method.
			put.invoke(CauldronInteractions.EMPTY, Items.POTION, interaction);
		} catch (ReflectiveOperationException exception) {
			// Any reflective failure stops initialization instead of leaving potions without
			// cauldron handling.
			throw new IllegalStateException("Failed to register potion cauldron interaction", exception);
		}
	}
}
