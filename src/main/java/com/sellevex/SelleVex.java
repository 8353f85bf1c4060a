/*
 * Sets the mod up on load. It registers the mod's data, then hooks every block break so the
 * breaking player's main-hand item can be charged a tool use. id builds identifiers in the mod's
 * namespace.
 */
package com.sellevex;

import com.sellevex.block.ExpandedBlocks;
import com.sellevex.component.ExpandedComponents;
import com.sellevex.potion.ExpandedPotions;
import com.sellevex.potion.PotionStackUtil;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.resources.Identifier;

public class SelleVex implements ModInitializer {
	public static final String MOD_ID = "expanded_brewery";

	@Override
	public void onInitialize() {
		// Each call, even an empty one, loads its class, which runs the static field registrations
		// now and in this order.
		ExpandedComponents.initialize();
		ExpandedBlocks.initialize();
		ExpandedPotions.initialize();
		// AFTER runs only once the break has happened; the main-hand item is passed as the tool.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) ->
			PotionStackUtil.consumeToolUseOnBlockBreak(player, player.getMainHandItem()));
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
