/*
 * Drives the mod through the same entrypoints and game objects that a session would use.
 * Loader.start runs once before all tests, and one PotionBrewing built after it serves every
 * brewing test. Tests that need a world build their own Level and ServerPlayer, so block states
 * and effects don't carry from one test to the next; only the registries and brewing are shared.
 * Helpers at the end wrap the common steps: making potion stacks, brewing one ingredient, clicking
 * the block at POS, and dipping an item into a freshly filled cauldron.
 */
package com.sellevex;

import static org.junit.jupiter.api.Assertions.*;

import com.sellevex.block.ExpandedBlocks;
import com.sellevex.block.PotionCauldronBlock;
import com.sellevex.block.PotionCauldronBlockEntity;
import com.sellevex.component.ExpandedComponents;
import com.sellevex.potion.ExpandedPotions;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.InstantaneousMobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each feature, run as the game would after the loader's start, then the rules they rest on. */
class ExpandedBreweryTest {
	/**
	 * Shared by atCauldron, click and cauldron, so all three address the same block.
	 */
	static final BlockPos POS = new BlockPos(0, 64, 0);
	/**
	 * The contents that a cauldron stores after one base Haste potion is poured in.
	 */
	static final PotionContents HASTE = new PotionContents(ExpandedPotions.HASTE.base());
	/**
	 * Built only after Loader.start, so the mod's entrypoints have already run when the builder is
	 * made.
	 */
	static PotionBrewing brewing;

	@BeforeAll
	static void start() throws ReflectiveOperationException {
		// Loader.start returns at once after its first call, so this is harmless if another test
		// class already started it.
		Loader.start();
		brewing = new PotionBrewing.Builder().build();
	}

	@Test
	void startRegistersTheModsParts() {
		assertSame(ExpandedBlocks.POTION_CAULDRON, BuiltInRegistries.BLOCK.getValue(SelleVex.id("potion_cauldron")));
		assertSame(ExpandedBlocks.POTION_CAULDRON_BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(SelleVex.id("potion_cauldron")));
		// modEntries counts entries by the mod's namespace, so adding or removing a component type
		// or potion means updating 4 or 69.
		assertEquals(4, modEntries(BuiltInRegistries.DATA_COMPONENT_TYPE));
		assertEquals(69, modEntries(BuiltInRegistries.POTION));
		assertEquals(1, BlockColorRegistry.get(ExpandedBlocks.POTION_CAULDRON).size());
		// InstantStatusEffectMixin has acted on the game's class.
		assertFalse(MobEffects.SATURATION.value().isInstantaneous());
	}

	@Test
	void brewsTheNewPotions() {
		// Thick plus an iron block gives Haste at amplifier 0, which is level I, for 3600 ticks,
		// three minutes at 20 ticks a second.
		assertEquals(new MobEffectInstance(MobEffects.HASTE, 3600, 0), effect(brew(potion(Potions.THICK), Items.IRON_BLOCK)));
		assertEquals(Optional.of(ExpandedPotions.HERO_OF_THE_VILLAGE.base()), contents(brew(potion(Potions.AWKWARD), Items.TOTEM_OF_UNDYING)).potion());
		// Amplifier 9 is Luck level X.
		assertEquals(new MobEffectInstance(MobEffects.LUCK, 6000, 9), effect(brew(potion(Potions.THICK), Items.ENCHANTED_GOLDEN_APPLE)));
	}

	@Test
	void redstoneGlowstoneGunpowderAndDragonsBreathUpgrade() {
		// Redstone doubles base Haste from 3600 to 7200 ticks. Glowstone then raises the amplifier
		// from 0 to 1 and keeps the 7200.
		ItemStack longer = brew(potion(ExpandedPotions.HASTE.base()), Items.REDSTONE);
		assertEquals(new MobEffectInstance(MobEffects.HASTE, 7200, 0), effect(longer));
		ItemStack stronger = brew(longer, Items.GLOWSTONE_DUST);
		assertEquals(new MobEffectInstance(MobEffects.HASTE, 7200, 1), effect(stronger));
		ItemStack splash = brew(stronger, Items.GUNPOWDER);
		ItemStack lingering = brew(splash, Items.DRAGON_BREATH);
		assertTrue(splash.is(Items.SPLASH_POTION) && lingering.is(Items.LINGERING_POTION));
		// Gunpowder and dragon's breath change only the item, so the contents stay equal from
		// stronger to lingering.
		assertEquals(contents(stronger), contents(lingering));
	}

	@Test
	void usingAPotionCombinesItWithTheOtherHand() {
		ServerPlayer player = new ServerPlayer(new Level(false), false);
		ItemStack held = potion(ExpandedPotions.HASTE.strongPotion());
		ItemStack other = potion(ExpandedPotions.HASTE.longPotion());
		player.setItemInHand(InteractionHand.OFF_HAND, other);
		// With a potion in the off hand, using the main-hand potion merges the two instead of
		// drinking it.
		assertEquals(InteractionResult.SUCCESS, held.use(player.level(), player, InteractionHand.MAIN_HAND));
		// The two Haste potions become one custom effect at amplifier 1, and the off-hand potion
		// is used up.
		assertEquals(List.of(new MobEffectInstance(MobEffects.HASTE, 9600, 1)), contents(held).customEffects());
		assertTrue(other.isEmpty());

		// Redstone in the off hand doubles the mixed potion's duration from 9600 to 19200, uses up
		// the redstone and keeps the name "mixed".
		ItemStack redstone = new ItemStack(Items.REDSTONE);
		player.setItemInHand(InteractionHand.OFF_HAND, redstone);
		held.use(player.level(), player, InteractionHand.MAIN_HAND);
		assertEquals(19200, effect(held).getDuration());
		assertEquals(Optional.of("mixed"), contents(held).customName());
		assertTrue(redstone.isEmpty());
	}

	@Test
	void aPotionFillsAnEmptyCauldron() {
		ServerPlayer player = atCauldron(false, false);
		ItemStack potion = potion(ExpandedPotions.HASTE.base());
		// The first pour turns the plain cauldron into the potion cauldron at level 1, stores the
		// contents and hands the survival player the empty bottle in the first slot.
		assertEquals(InteractionResult.SUCCESS, click(player, potion));
		assertEquals(1, player.level().getBlockState(POS).getValue(PotionCauldronBlock.LEVEL));
		assertEquals(HASTE, cauldron(player).getPotion());
		assertTrue(potion.isEmpty());
		assertTrue(player.getInventory().items.getFirst().is(Items.GLASS_BOTTLE));

		// A water bottle still gets the game's own handling.
		ServerPlayer filler = atCauldron(false, false);
		assertEquals(InteractionResult.SUCCESS, click(filler, potion(Potions.WATER)));
		assertSame(Blocks.WATER_CAULDRON, filler.level().getBlockState(POS).getBlock());
	}

	@Test
	void thePotionCauldronFillsUpAndImbues() {
		ServerPlayer player = atCauldron(false, false);
		// The first pour fills the cauldron to 1. The next two go through the top-up in
		// PotionCauldronBlock and reach 3.
		for (int i = 0; i < 3; i++) {
			click(player, potion(ExpandedPotions.HASTE.base()));
		}
		assertEquals(3, player.level().getBlockState(POS).getValue(PotionCauldronBlock.LEVEL));
		ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
		// The three dips step 3 to 2, 2 to 1, then to a plain cauldron, which no longer has the
		// block entity.
		assertEquals(InteractionResult.SUCCESS, click(player, sword));
		assertEquals(2, player.level().getBlockState(POS).getValue(PotionCauldronBlock.LEVEL));
		assertEquals(Optional.of("imbued"), contents(sword).customName());
		click(player, new ItemStack(Items.DIAMOND_SWORD));
		click(player, new ItemStack(Items.DIAMOND_SWORD));
		assertSame(Blocks.CAULDRON, player.level().getBlockState(POS).getBlock());
		assertNull(player.level().getBlockEntity(POS));
	}

	@Test
	void theCauldronKeepsAndShowsItsPotion() {
		ServerPlayer player = atCauldron(false, false);
		click(player, potion(ExpandedPotions.LUCK.base()));
		BlockState state = player.level().getBlockState(POS);
		PotionCauldronBlockEntity client = new PotionCauldronBlockEntity(POS, state);
		// Reading the update packet into a second block entity checks that the stored potion
		// survives the trip to the client.
		client.loadWithComponents(((ClientboundBlockEntityDataPacket) cauldron(player).getUpdatePacket()).tag(), null);
		assertEquals(new PotionContents(ExpandedPotions.LUCK.base()), client.getPotion());

		BlockTintSource tint = BlockColorRegistry.get(ExpandedBlocks.POTION_CAULDRON).getFirst();
		// Given a server level that holds the cauldron, the tint matches the block entity's
		// colour. With no level, or a client level without it, it falls back to 0x385DC6.
		assertEquals(client.getColor(), tint.colorInWorld(state, player.level(), POS));
		assertEquals(0x385DC6, tint.colorInWorld(state, null, POS));
		assertEquals(0x385DC6, tint.colorInWorld(state, new Level(true), POS));
	}

	@Test
	void anImbuedToolBuffsTheHolderHurtsTargetsAndWearsOut() {
		// The Haste is meant for the holder and the Wither for targets. This pair gives 100 uses.
		ItemStack sword = imbued(Items.DIAMOND_SWORD, mixed(new MobEffectInstance(MobEffects.HASTE, 3600, 1), new MobEffectInstance(MobEffects.WITHER, 900, 0)));
		assertEquals(100, sword.get(ExpandedComponents.TOOL_POTION_REMAINING_USES));
		ServerPlayer player = new ServerPlayer(new Level(false), false);
		player.setItemInHand(InteractionHand.MAIN_HAND, sword);
		player.tick();
		// A single server tick gives the holder Haste II for 45 ticks, flagged ambient, visible
		// and with its icon, but no Wither.
		assertEquals(new MobEffectInstance(MobEffects.HASTE, 45, 1, true, true, true), player.getEffect(MobEffects.HASTE));
		assertNull(player.getEffect(MobEffects.WITHER));

		LivingEntity target = new LivingEntity(player.level());
		// The hit puts the full Wither effect on the target. The hit and the block break each
		// spend one use, taking 100 to 98.
		player.attack(target);
		assertEquals(new MobEffectInstance(MobEffects.WITHER, 900, 0), target.getEffect(MobEffects.WITHER));
		assertNull(target.getEffect(MobEffects.HASTE));
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(player.level(), player, POS, null, null);
		assertEquals(98, sword.get(ExpandedComponents.TOOL_POTION_REMAINING_USES));

		// With one use left, the next hit spends it and strips the potion and both counters from
		// the sword.
		sword.set(ExpandedComponents.TOOL_POTION_REMAINING_USES, 1);
		player.attack(target);
		assertNull(sword.get(DataComponents.POTION_CONTENTS));
		assertNull(sword.get(ExpandedComponents.TOOL_POTION_REMAINING_USES));
		assertNull(sword.get(ExpandedComponents.TOOL_POTION_TOTAL_USES));
	}

	@Test
	void imbuedArmourAppliesItsEffectsUntilSpent() {
		// Armour counts ticks rather than uses: one tick takes 3600 down to 3599 and renews Haste
		// for 45 ticks.
		ItemStack chestplate = imbued(Items.DIAMOND_CHESTPLATE, HASTE);
		ServerPlayer player = new ServerPlayer(new Level(false), false);
		player.setItemSlot(EquipmentSlot.CHEST, chestplate);
		player.tick();
		assertEquals(45, player.getEffect(MobEffects.HASTE).getDuration());
		assertEquals(3599, chestplate.get(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS));

		// The tick that spends the last remaining tick removes the potion and the counter.
		chestplate.set(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS, 1);
		player.tick();
		assertNull(chestplate.get(DataComponents.POTION_CONTENTS));
		assertNull(chestplate.get(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS));
	}

	@Test
	void tooltipsShowTheCharge() {
		// Tools show their uses. Armour shows its ticks as minutes and seconds, so 3600 ticks
		// shows as 3:00. A plain potion gets no extra lines.
		assertEquals(List.of("Potion uses: 50", " - effect.minecraft.haste"), tooltip(imbued(Items.DIAMOND_SWORD, HASTE)));
		assertEquals(List.of("Potion time: 3:00", " - effect.minecraft.haste"), tooltip(imbued(Items.DIAMOND_CHESTPLATE, HASTE)));
		assertEquals(List.of(), tooltip(potion(ExpandedPotions.HASTE.base())));
	}

	@Test
	void saturationIsTimed() {
		InstantaneousMobEffect saturation = (InstantaneousMobEffect) MobEffects.SATURATION.value();
		// With amplifier 0, saturation takes a tick at 40 remaining ticks but not at 39.
		assertTrue(saturation.shouldApplyEffectTickThisTick(40, 0));
		assertFalse(saturation.shouldApplyEffectTickThisTick(39, 0));
		// Other instant effects stay instant.
		assertTrue(MobEffects.INSTANT_HEALTH.value().isInstantaneous());
		assertTrue(((InstantaneousMobEffect) MobEffects.INSTANT_HEALTH.value()).shouldApplyEffectTickThisTick(39, 0));
	}

	@Test
	void killingARaidCaptainGivesBadOmen() {
		Level level = new Level(false);
		ServerPlayer player = new ServerPlayer(level, false);
		// A Raider made with true is the captain of the test name. When a player kills it, the
		// player gets Bad Omen for 120000 ticks.
		new Raider(level, true).die(new DamageSource(player));
		assertEquals(new MobEffectInstance(MobEffects.BAD_OMEN, 120000, 0), player.getEffect(MobEffects.BAD_OMEN));
	}

	// The rules that the features rest on, related cases grouped.

	@Test
	void redstoneCountsOncePerLevelAndGlowstoneStopsAtFive() {
		// Redstone counts once per level: a second one has no mix, and mix hands back the very
		// same stack.
		ItemStack longer = brew(potion(ExpandedPotions.HASTE.base()), Items.REDSTONE);
		assertFalse(canBrew(longer, Items.REDSTONE));
		assertSame(longer, brew(longer, Items.REDSTONE));
		ItemStack stronger = brew(longer, Items.GLOWSTONE_DUST);
		// Each level keeps its own 4-bit count.
		assertEquals(0x11, brew(stronger, Items.REDSTONE).get(ExpandedComponents.POTION_EXTENDED_LEVEL_MASK));
		// Three more glowstone take the amplifier from 1 to 4, level V, after which glowstone has
		// no mix.
		ItemStack top = brew(brew(brew(stronger, Items.GLOWSTONE_DUST), Items.GLOWSTONE_DUST), Items.GLOWSTONE_DUST);
		assertEquals(4, effect(top).getAmplifier());
		assertFalse(canBrew(top, Items.GLOWSTONE_DUST));
		// A potion without effects keeps the recipes' answer.
		assertFalse(canBrew(potion(Potions.THICK), Items.REDSTONE));
	}

	@Test
	void extremeLuckTakesRedstoneTwiceAndNoGlowstone() {
		// After two redstone the potion has 24000 ticks, and neither redstone nor glowstone mixes
		// any further.
		ItemStack luck = brew(brew(potion(ExpandedPotions.EXTREME_LUCK), Items.REDSTONE), Items.REDSTONE);
		assertEquals(new MobEffectInstance(MobEffects.LUCK, 24000, 9), effect(luck));
		assertFalse(canBrew(luck, Items.REDSTONE));
		assertFalse(canBrew(luck, Items.GLOWSTONE_DUST));
	}

	@Test
	void hungerAndSaturationReachLevelSixWithMoreRedstone() {
		// One glowstone takes Hunger and Saturation to amplifier 5, level VI, and a second has no
		// mix.
		ItemStack hunger = brew(potion(ExpandedPotions.HUNGER.base()), Items.GLOWSTONE_DUST);
		ItemStack saturation = brew(potion(ExpandedPotions.SATURATION.base()), Items.GLOWSTONE_DUST);
		assertEquals(5, effect(hunger).getAmplifier());
		assertFalse(canBrew(hunger, Items.GLOWSTONE_DUST));
		for (int i = 0; i < 9; i++) {
			hunger = brew(hunger, Items.REDSTONE);
			saturation = brew(saturation, Items.REDSTONE);
		}
		// The two end equal: 2400 << 8 and 1200 << 9 are both 614400 ticks.
		assertEquals(2400 << 8, effect(hunger).getDuration());
		assertEquals(1200 << 9, effect(saturation).getDuration());
	}

	@Test
	void duplicateEffectsMergeIntoTheStrongestAndLongest() {
		// Base Haste (3600 ticks, amplifier 0) plus a custom Haste at amplifier 2 for 100 ticks.
		PotionContents doubled = new PotionContents(Optional.of(ExpandedPotions.HASTE.base()), Optional.empty(),
				List.of(new MobEffectInstance(MobEffects.HASTE, 100, 2)), Optional.empty());
		PotionContents upgraded = contents(brew(potion(doubled), Items.GLOWSTONE_DUST));
		// After glowstone, the merged effect keeps the longest duration, 3600, and the highest
		// amplifier plus one, 3.
		assertEquals(List.of(new MobEffectInstance(MobEffects.HASTE, 3600, 3)), upgraded.customEffects());
		assertEquals(Optional.of("haste"), upgraded.customName());
	}

	@Test
	void chargesFollowLevelAndLongestDurationAndSpendOnlyWhenUsed() {
		// Base Haste gives 50 tool uses and base Saturation gives 150. Armour takes the longest
		// duration of its effects, so Wither's 900 loses to Haste's 3600.
		assertEquals(50, imbued(Items.DIAMOND_SWORD, HASTE).get(ExpandedComponents.TOOL_POTION_TOTAL_USES));
		assertEquals(150, imbued(Items.DIAMOND_SWORD, new PotionContents(ExpandedPotions.SATURATION.base())).get(ExpandedComponents.TOOL_POTION_TOTAL_USES));
		PotionContents witherAndHaste = mixed(new MobEffectInstance(MobEffects.WITHER, 900, 0), new MobEffectInstance(MobEffects.HASTE, 3600, 0));
		assertEquals(3600, imbued(Items.DIAMOND_CHESTPLATE, witherAndHaste).get(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS));

		// Hitting with a Haste-only sword and breaking a block with a Wither-only sword each leave
		// the count at 50, since neither action uses that effect.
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
		// On a client level the potions don't merge, the cauldron stays plain, the stack keeps its
		// count and a tick applies no effect.
		ServerPlayer player = atCauldron(true, false);
		ItemStack held = potion(ExpandedPotions.HASTE.base());
		ItemStack other = potion(ExpandedPotions.LUCK.base());
		player.setItemInHand(InteractionHand.OFF_HAND, other);
		// The drink is cancelled here too, so both sides agree.
		assertEquals(InteractionResult.SUCCESS, held.use(player.level(), player, InteractionHand.MAIN_HAND));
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
		// A creative player's pour and merge leave the potion at count 1, and no bottle comes back
		// into the inventory.
		ServerPlayer creative = atCauldron(false, true);
		ItemStack potion = potion(ExpandedPotions.HASTE.base());
		click(creative, potion);
		creative.setItemInHand(InteractionHand.OFF_HAND, potion);
		potion(ExpandedPotions.LUCK.base()).use(creative.level(), creative, InteractionHand.MAIN_HAND);
		assertEquals(1, potion.getCount());
		assertTrue(creative.getInventory().items.isEmpty());

		ServerPlayer full = atCauldron(false, false);
		// After 36 sticks the bottle doesn't go into the inventory and ends up in dropped instead.
		for (int i = 0; i < 36; i++) {
			full.getInventory().add(new ItemStack(Items.STICK));
		}
		click(full, potion(ExpandedPotions.HASTE.base()));
		assertTrue(full.dropped.getFirst().is(Items.GLASS_BOTTLE));
	}

	@Test
	void harmlessMistakesChangeNothing() {
		ServerPlayer player = atCauldron(false, false);
		// A potion without effects neither fills a cauldron nor merges with another one, and both
		// results pass the click on.
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, potion(Potions.THICK)));
		assertSame(Blocks.CAULDRON, player.level().getBlockState(POS).getBlock());
		ItemStack thick = potion(Potions.THICK);
		player.setItemInHand(InteractionHand.OFF_HAND, potion(Potions.THICK));
		assertEquals(InteractionResult.PASS, thick.use(player.level(), player, InteractionHand.MAIN_HAND));

		click(player, potion(ExpandedPotions.HASTE.base()));
		// At a Haste cauldron, a stick, a Luck potion and a fourth Haste bottle at level 3 all
		// pass, and the level stays 3.
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, new ItemStack(Items.STICK)));
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, potion(ExpandedPotions.LUCK.base())));
		click(player, potion(ExpandedPotions.HASTE.base()));
		click(player, potion(ExpandedPotions.HASTE.base()));
		assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, click(player, potion(ExpandedPotions.HASTE.base())));
		assertEquals(3, player.level().getBlockState(POS).getValue(PotionCauldronBlock.LEVEL));

		// A Raider made with false killed by the player, and a captain killed by a non-player,
		// both give no Bad Omen.
		new Raider(player.level(), false).die(new DamageSource(player));
		LivingEntity killer = new LivingEntity(player.level());
		new Raider(player.level(), true).die(new DamageSource(killer));
		assertNull(player.getEffect(MobEffects.BAD_OMEN));
		assertNull(killer.getEffect(MobEffects.BAD_OMEN));
	}
	static long modEntries(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(SelleVex.MOD_ID)).count();
	}

	static ItemStack potion(Holder<Potion> potion) {
		return potion(new PotionContents(potion));
	}

	static ItemStack potion(PotionContents contents) {
		ItemStack stack = new ItemStack(Items.POTION);
		stack.set(DataComponents.POTION_CONTENTS, contents);
		return stack;
	}

	static PotionContents mixed(MobEffectInstance... effects) {
		return new PotionContents(Optional.empty(), Optional.empty(), List.of(effects), Optional.empty());
	}

	static PotionContents contents(ItemStack stack) {
		return stack.get(DataComponents.POTION_CONTENTS);
	}

	static MobEffectInstance effect(ItemStack stack) {
		// Only the first effect is read, so this is meant for single-effect contents.
		return contents(stack).getAllEffects().iterator().next();
	}

	static boolean canBrew(ItemStack input, Item ingredient) {
		// hasMix takes the input first and the ingredient second, while mix below takes them the
		// other way round.
		return brewing.hasMix(input, new ItemStack(ingredient));
	}

	static ItemStack brew(ItemStack input, Item ingredient) {
		return brewing.mix(new ItemStack(ingredient), input);
	}

	static ServerPlayer atCauldron(boolean clientSide, boolean creative) {
		Level level = new Level(clientSide);
		// Every cauldron test starts from a plain cauldron, so the first click goes to the game's
		// cauldron handling.
		level.setBlock(POS, Blocks.CAULDRON.defaultBlockState(), Block.UPDATE_ALL);
		return new ServerPlayer(level, creative);
	}

	// Clicks the block at POS with the stack in the player's main hand.
	static InteractionResult click(Player player, ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		// This goes through BlockState.useItemOn, so whichever block is at POS handles it: the
		// plain cauldron on the first pour, PotionCauldronBlock after that.
		return player.level().getBlockState(POS).useItemOn(stack, player.level(), player, InteractionHand.MAIN_HAND, new BlockHitResult(POS));
	}

	static PotionCauldronBlockEntity cauldron(Player player) {
		// Returns null once the cauldron has gone back to plain, because the block entity is
		// removed.
		return (PotionCauldronBlockEntity) player.level().getBlockEntity(POS);
	}

	// Pours the potion into a fresh cauldron and dips a new item in it.
	static ItemStack imbued(Item item, PotionContents contents) {
		// The fresh cauldron holds one level, so the single dip imbues the item and leaves a plain
		// cauldron.
		ServerPlayer player = atCauldron(false, false);
		click(player, potion(contents));
		ItemStack stack = new ItemStack(item);
		click(player, stack);
		return stack;
	}

	static List<String> tooltip(ItemStack stack) {
		List<String> lines = new ArrayList<>();
		// Collects the plain string of each tooltip line, in order.
		stack.addDetailsToTooltip(null, null, null, null, line -> lines.add(line.getString()));
		return lines;
	}
}
