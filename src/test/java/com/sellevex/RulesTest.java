package com.sellevex;

import static com.sellevex.JobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sellevex.block.PotionCauldronBlock;
import com.sellevex.component.ExpandedComponents;
import com.sellevex.potion.ExpandedPotions;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, related cases grouped. */
class RulesTest {
	static final ItemStack REDSTONE = new ItemStack(Items.REDSTONE);
	static final ItemStack GLOWSTONE = new ItemStack(Items.GLOWSTONE_DUST);

	@BeforeAll
	static void begin() throws ReflectiveOperationException {
		start();
	}

	@Test
	void redstoneCountsOncePerLevelAndGlowstoneStopsAtFive() {
		ItemStack longer = brew(potion(ExpandedPotions.HASTE.base()), Items.REDSTONE);
		assertFalse(brewing.hasMix(longer, REDSTONE));
		assertSame(longer, brewing.mix(REDSTONE, longer));
		ItemStack stronger = brew(longer, Items.GLOWSTONE_DUST);
		// Each level keeps its own 4-bit count.
		assertEquals(0x11, brew(stronger, Items.REDSTONE).get(ExpandedComponents.POTION_EXTENDED_LEVEL_MASK));
		ItemStack top = brew(brew(brew(stronger, Items.GLOWSTONE_DUST), Items.GLOWSTONE_DUST), Items.GLOWSTONE_DUST);
		assertEquals(4, effect(top).getAmplifier());
		assertFalse(brewing.hasMix(top, GLOWSTONE));
		// A potion without effects keeps the recipes' answer.
		assertFalse(brewing.hasMix(potion(Potions.THICK), REDSTONE));
	}

	@Test
	void extremeLuckTakesRedstoneTwiceAndNoGlowstone() {
		ItemStack luck = brew(brew(potion(ExpandedPotions.EXTREME_LUCK), Items.REDSTONE), Items.REDSTONE);
		assertEquals(new MobEffectInstance(MobEffects.LUCK, 24000, 9), effect(luck));
		assertFalse(brewing.hasMix(luck, REDSTONE));
		assertFalse(brewing.hasMix(luck, GLOWSTONE));
	}

	@Test
	void hungerAndSaturationReachLevelSixWithMoreRedstone() {
		ItemStack hunger = brew(potion(ExpandedPotions.HUNGER.base()), Items.GLOWSTONE_DUST);
		ItemStack saturation = brew(potion(ExpandedPotions.SATURATION.base()), Items.GLOWSTONE_DUST);
		assertEquals(5, effect(hunger).getAmplifier());
		assertFalse(brewing.hasMix(hunger, GLOWSTONE));
		for (int i = 0; i < 9; i++) {
			hunger = brew(hunger, Items.REDSTONE);
			saturation = brew(saturation, Items.REDSTONE);
		}
		assertEquals(2400 << 8, effect(hunger).getDuration());
		assertEquals(1200 << 9, effect(saturation).getDuration());
	}

	@Test
	void duplicateEffectsMergeIntoTheStrongestAndLongest() {
		PotionContents doubled = new PotionContents(Optional.of(ExpandedPotions.HASTE.base()), Optional.empty(),
				List.of(new MobEffectInstance(MobEffects.HASTE, 100, 2)), Optional.empty());
		PotionContents upgraded = contents(brew(potion(doubled), Items.GLOWSTONE_DUST));
		assertEquals(List.of(new MobEffectInstance(MobEffects.HASTE, 3600, 3)), upgraded.customEffects());
		assertEquals(Optional.of("haste"), upgraded.customName());
	}

	@Test
	void chargesFollowLevelAndLongestDurationAndSpendOnlyWhenUsed() {
		assertEquals(50, imbued(Items.DIAMOND_SWORD, HASTE).get(ExpandedComponents.TOOL_POTION_TOTAL_USES));
		assertEquals(150, imbued(Items.DIAMOND_SWORD, new PotionContents(ExpandedPotions.SATURATION.base())).get(ExpandedComponents.TOOL_POTION_TOTAL_USES));
		PotionContents witherAndHaste = mixed(new MobEffectInstance(MobEffects.WITHER, 900, 0), new MobEffectInstance(MobEffects.HASTE, 3600, 0));
		assertEquals(3600, imbued(Items.DIAMOND_CHESTPLATE, witherAndHaste).get(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS));

		ServerPlayer player = new ServerPlayer(new Level(false), false);
		ItemStack haste = imbued(Items.DIAMOND_SWORD, HASTE);
		ItemStack wither = imbued(Items.DIAMOND_SWORD, mixed(new MobEffectInstance(MobEffects.WITHER, 900, 0)));
		player.setItemInHand(InteractionHand.MAIN_HAND, haste);
		player.attack(new LivingEntity(player.level()));
		player.setItemInHand(InteractionHand.MAIN_HAND, wither);
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(player.level(), player, POS, null, null);
		assertEquals(50, haste.get(ExpandedComponents.TOOL_POTION_REMAINING_USES));
		assertEquals(50, wither.get(ExpandedComponents.TOOL_POTION_REMAINING_USES));
	}

	@Test
	void theClientSideChangesNothing() {
		ServerPlayer player = atCauldron(true, false);
		ItemStack held = potion(ExpandedPotions.HASTE.base());
		ItemStack other = potion(ExpandedPotions.LUCK.base());
		player.setItemInHand(InteractionHand.OFF_HAND, other);
		assertEquals(InteractionResult.PASS, held.use(player.level(), player, InteractionHand.MAIN_HAND));
		assertEquals(HASTE, contents(held));
		assertEquals(InteractionResult.SUCCESS, click(player, held));
		assertSame(Blocks.CAULDRON, player.level().getBlockState(POS).getBlock());
		assertEquals(1, held.getCount());
		ItemStack sword = imbued(Items.DIAMOND_SWORD, HASTE);
		player.setItemInHand(InteractionHand.MAIN_HAND, sword);
		player.tick();
		assertNull(player.getEffect(MobEffects.HASTE));
	}

	@Test
	void creativePlayersKeepTheirItemsAndFullInventoriesDropTheBottle() {
		ServerPlayer creative = atCauldron(false, true);
		ItemStack potion = potion(ExpandedPotions.HASTE.base());
		click(creative, potion);
		creative.setItemInHand(InteractionHand.OFF_HAND, potion);
		potion(ExpandedPotions.LUCK.base()).use(creative.level(), creative, InteractionHand.MAIN_HAND);
		assertEquals(1, potion.getCount());
		assertTrue(creative.getInventory().items.isEmpty());

		ServerPlayer full = atCauldron(false, false);
		for (int i = 0; i < 36; i++) {
			full.getInventory().add(new ItemStack(Items.STICK));
		}
		click(full, potion(ExpandedPotions.HASTE.base()));
		assertTrue(full.dropped.getFirst().is(Items.GLASS_BOTTLE));
	}

	@Test
	void harmlessMistakesChangeNothing() {
		ServerPlayer player = atCauldron(false, false);
		assertEquals(InteractionResult.PASS, click(player, potion(Potions.WATER)));
		assertSame(Blocks.CAULDRON, player.level().getBlockState(POS).getBlock());
		ItemStack thick = potion(Potions.THICK);
		player.setItemInHand(InteractionHand.OFF_HAND, potion(Potions.THICK));
		assertEquals(InteractionResult.PASS, thick.use(player.level(), player, InteractionHand.MAIN_HAND));

		click(player, potion(ExpandedPotions.HASTE.base()));
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, new ItemStack(Items.STICK)));
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, potion(ExpandedPotions.LUCK.base())));
		click(player, potion(ExpandedPotions.HASTE.base()));
		click(player, potion(ExpandedPotions.HASTE.base()));
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, potion(ExpandedPotions.HASTE.base())));
		assertEquals(3, player.level().getBlockState(POS).getValue(PotionCauldronBlock.LEVEL));

		new Raider(player.level(), false).die(new DamageSource(player));
		LivingEntity killer = new LivingEntity(player.level());
		new Raider(player.level(), true).die(new DamageSource(killer));
		assertNull(player.getEffect(MobEffects.BAD_OMEN));
		assertNull(killer.getEffect(MobEffects.BAD_OMEN));
	}
}
