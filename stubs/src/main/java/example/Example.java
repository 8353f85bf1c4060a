// Stands in for the game at play: starts the mod, brews, fills a cauldron, dips a sword and hits with it.
package example;

import java.util.List;

import net.fabricmc.loader.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public final class Example {
	public static void main(String[] args) throws Exception {
		Loader.start();
		PotionBrewing brewing = new PotionBrewing.Builder().build();
		ItemStack potion = new ItemStack(Items.POTION);
		potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.AWKWARD));
		potion = brewing.mix(new ItemStack(Items.WITHER_SKELETON_SKULL), potion);
		System.out.println("awkward + wither skeleton skull: " + effects(potion.get(DataComponents.POTION_CONTENTS).getAllEffects()));
		potion = brewing.mix(new ItemStack(Items.GLOWSTONE_DUST), potion);
		System.out.println("+ glowstone: " + effects(potion.get(DataComponents.POTION_CONTENTS).getAllEffects()));

		Level level = new Level(false);
		BlockPos pos = new BlockPos(0, 64, 0);
		BlockHitResult hit = new BlockHitResult(pos);
		ServerPlayer player = new ServerPlayer(level, false);
		level.setBlock(pos, Blocks.CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
		player.setItemInHand(InteractionHand.MAIN_HAND, potion);
		System.out.println("poured into a cauldron: " + level.getBlockState(pos).useItemOn(potion, level, player, InteractionHand.MAIN_HAND, hit)
				+ ", now " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()) + ", bottles back: " + player.getInventory().items.size());

		ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
		player.setItemInHand(InteractionHand.MAIN_HAND, sword);
		System.out.println("sword dipped: " + level.getBlockState(pos).useItemOn(sword, level, player, InteractionHand.MAIN_HAND, hit)
				+ ", cauldron now " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()));
		sword.addDetailsToTooltip(null, null, player, null, line -> System.out.println("  tooltip: " + line.getString()));

		LivingEntity target = new LivingEntity(level);
		player.attack(target);
		System.out.println("target hit, now has: " + effects(List.of(target.getEffect(MobEffects.WITHER))));
		sword.addDetailsToTooltip(null, null, player, null, line -> System.out.println("  tooltip: " + line.getString()));
	}

	private static String effects(Iterable<MobEffectInstance> effects) {
		StringBuilder out = new StringBuilder();
		for (MobEffectInstance effect : effects) {
			out.append(BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value())).append(" level ").append(effect.getAmplifier() + 1)
					.append(" for ").append(effect.getDuration()).append(" ticks ");
		}
		return out.toString().trim();
	}
}
