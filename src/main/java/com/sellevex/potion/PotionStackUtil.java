/*
 * Static helpers that brew, merge and imbue potion effects by rewriting an item stack's
 * potion-contents component and a few companion integer components. Brewing runs through
 * canExpandedBrew, then craftExpandedBrew, which converts the item type or calls upgrade; repeated
 * redstone is capped by per-level counters packed into POTION_EXTENDED_LEVEL_MASK. Imbuing copies
 * the effects onto a damageable item and stores either a tick budget for armor or a use count for
 * other items. The tick, hit and block-break methods spend those budgets and strip the potion
 * contents once a budget reaches zero. The only state is what each stack carries.
 */
package com.sellevex.potion;

import com.sellevex.component.ExpandedComponents;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.SharedConstants;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.equipment.Equippable;

public final class PotionStackUtil {
	/**
	 * Multiplied by the highest effect level, capped at three, in usesFor, so an imbued tool gets
	 * 50, 100 or 150 uses.
	 */
	private static final int TOOL_USES_PER_LEVEL = 50;
	/**
	 * Used as amplifier ceilings: amplifier 4 (level V) for most effects and 5 (level VI) for
	 * hunger and saturation; the special value also clamps levels in currentMaxLevel and
	 * levelShift.
	 */
	private static final int MAX_POTION_LEVEL = 5;
	private static final int SPECIAL_MAX_POTION_LEVEL = 6;
	private static final int DEFAULT_MAX_REDSTONE_MODIFIERS = 1;
	private static final int EXTREME_LUCK_MAX_REDSTONE_MODIFIERS = 2;
	private static final int HUNGER_LEVEL_SIX_MAX_REDSTONE_MODIFIERS = 8;
	private static final int SATURATION_LEVEL_SIX_MAX_REDSTONE_MODIFIERS = 9;
	private static final int REDSTONE_COUNT_BITS = 4;
	/**
	 * Four bits give a mask of 15; six levels times four bits use the low 24 bits of the int.
	 */
	private static final int REDSTONE_COUNT_MASK = (1 << REDSTONE_COUNT_BITS) - 1;

	private PotionStackUtil() {
	}

	public static boolean isPotionLike(ItemStack stack) {
		return stack.is(Items.POTION)
				|| stack.is(Items.SPLASH_POTION)
				|| stack.is(Items.LINGERING_POTION)
				|| stack.is(Items.TIPPED_ARROW);
	}

	public static boolean isImbueTarget(ItemStack stack) {
		// Potion items are excluded even if damageable, so a potion is never imbued into another
		// potion-like item.
		return !stack.isEmpty() && !isPotionLike(stack) && stack.isDamageableItem();
	}

	public static boolean hasPotionEffects(ItemStack stack) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		// Counts both base-potion and custom effects; true as soon as one exists.
		return contents != null && contents.getAllEffects().iterator().hasNext();
	}

	public static void imbueTool(ItemStack tool, ItemStack potion) {
		imbueTool(tool, contentsOf(potion));
	}

	public static void imbueTool(ItemStack tool, PotionContents potion) {
		// All three counters are removed first so that an item re-imbued as the other kind (armor
		// versus tool) keeps no stale counter.
		tool.set(DataComponents.POTION_CONTENTS, copyAsCustomEffects(potion));
		tool.remove(ExpandedComponents.TOOL_POTION_REMAINING_USES);
		tool.remove(ExpandedComponents.TOOL_POTION_TOTAL_USES);
		tool.remove(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS);

		// Armor gets a tick budget equal to the longest effect duration; anything else gets a use
		// count.
		if (isArmor(tool)) {
			tool.set(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS, maxDuration(potion));
		} else {
			int uses = usesFor(potion);
			tool.set(ExpandedComponents.TOOL_POTION_REMAINING_USES, uses);
			tool.set(ExpandedComponents.TOOL_POTION_TOTAL_USES, uses);
		}
	}

	public static void combinePotions(ItemStack target, ItemStack other) {
		// Per effect, the stronger amplifier and the longer duration win, and the result is named
		// "mixed".
		target.set(DataComponents.POTION_CONTENTS, merge(contentsOf(target), contentsOf(other)));
	}

	public static void upgradePotion(ItemStack stack, boolean amplify) {
		stack.set(DataComponents.POTION_CONTENTS, upgrade(contentsOf(stack), amplify));
	}

	public static boolean canExpandedBrew(ItemStack ingredient, ItemStack input) {
		if (!isPotionLike(input) || !hasPotionEffects(input)) {
			return false;
		}
		// Gunpowder only turns a drinkable potion into splash, dragon breath only splash into
		// lingering; redstone needs room in the current level's counter, glowstone needs an effect
		// below its amplifier cap.
		return (ingredient.is(Items.REDSTONE) && canAddTimeAtCurrentLevel(input))
				|| (ingredient.is(Items.GLOWSTONE_DUST) && canIncreaseLevel(input))
				|| (ingredient.is(Items.GUNPOWDER) && input.is(Items.POTION))
				|| (ingredient.is(Items.DRAGON_BREATH) && input.is(Items.SPLASH_POTION));
	}

	public static boolean isExpandedLevelOrTimeIngredient(ItemStack ingredient) {
		return ingredient.is(Items.REDSTONE) || ingredient.is(Items.GLOWSTONE_DUST);
	}

	public static boolean shouldOverrideLevelOrTimeIngredient(ItemStack ingredient, ItemStack input) {
		return isExpandedLevelOrTimeIngredient(ingredient) && isPotionLike(input) && hasPotionEffects(input);
	}

	public static ItemStack craftExpandedBrew(ItemStack ingredient, ItemStack input) {
		if (!canExpandedBrew(ingredient, input)) {
			// The same input instance is returned, not a copy, when no expanded recipe applies.
			return input;
		}

		if (ingredient.is(Items.GUNPOWDER)) {
			return copyPotionToItem(input, Items.SPLASH_POTION);
		}
		if (ingredient.is(Items.DRAGON_BREATH)) {
			return copyPotionToItem(input, Items.LINGERING_POTION);
		}

		ItemStack result = input.copyWithCount(1);
		result.set(DataComponents.POTION_CONTENTS,
				upgrade(contentsOf(input), ingredient.is(Items.GLOWSTONE_DUST)));

		// The counter slot is chosen by the input's level; redstone does not change amplifiers, so
		// the result's level is the same. Example: level II input with mask 0 gives shift 4 and a
		// result mask of 0x10.
		if (ingredient.is(Items.REDSTONE)) {
			int level = currentMaxLevel(contentsOf(input));
			result.set(ExpandedComponents.POTION_EXTENDED_LEVEL_MASK,
					incrementRedstoneCount(input.getOrDefault(ExpandedComponents.POTION_EXTENDED_LEVEL_MASK, 0), level));
		}

		return result;
	}

	/**
	 * Duplicates are merged first. Redstone (amplify false) doubles each duration with a floor of
	 * 1; glowstone raises each amplifier by one up to maxAmplifierFor and keeps the duration.
	 * Example: amplifier 1 at 1800 ticks becomes 3600 ticks with redstone, or amplifier 2 at 1800
	 * with glowstone.
	 */
	private static PotionContents upgrade(PotionContents contents, boolean amplify) {
		List<MobEffectInstance> effects = new ArrayList<>();
		for (MobEffectInstance effect : mergedDuplicateEffects(contents).getAllEffects()) {
			int duration = amplify ? effect.getDuration() : Math.max(1, effect.getDuration() * 2);
			int amplifier = amplify ? Math.min(effect.getAmplifier() + 1, maxAmplifierFor(effect)) : effect.getAmplifier();
			effects.add(new MobEffectInstance(
					effect.getEffect(),
					duration,
					amplifier,
					effect.isAmbient(),
					true,
					true
			));
		}

		// The base potion is dropped, so every effect becomes a custom effect and the color is
		// recomputed.
		return new PotionContents(
				Optional.empty(),
				Optional.of(colorOf(effects)),
				effects,
				upgradedName(contents, effects)
		);
	}

	private static ItemStack copyPotionToItem(ItemStack input, Item outputItem) {
		// transmuteCopy carries the other components over to the new item at count 1; contents are
		// then set explicitly.
		ItemStack output = input.transmuteCopy(outputItem, 1);
		output.set(DataComponents.POTION_CONTENTS, contentsOf(input));
		return output;
	}

	private static boolean canAddTimeAtCurrentLevel(ItemStack input) {
		PotionContents contents = contentsOf(input);
		int level = currentMaxLevel(contents);
		int counts = input.getOrDefault(ExpandedComponents.POTION_EXTENDED_LEVEL_MASK, 0);
		return redstoneCount(counts, level) < maxRedstoneModifiers(contents, level);
	}

	private static boolean canIncreaseLevel(ItemStack input) {
		for (MobEffectInstance effect : contentsOf(input).getAllEffects()) {
			// True if any single effect can still be raised, even if others are already at their
			// cap.
			if (effect.getAmplifier() < maxAmplifierFor(effect)) {
				return true;
			}
		}
		return false;
	}

	private static int currentMaxLevel(PotionContents contents) {
		// Level is amplifier plus one, at least 1 even with no effects, and never above 6.
		int level = 1;
		for (MobEffectInstance effect : contents.getAllEffects()) {
			level = Math.max(level, effect.getAmplifier() + 1);
		}
		return Math.min(level, SPECIAL_MAX_POTION_LEVEL);
	}

	private static int redstoneCount(int counts, int level) {
		// Example: counts 0x21 at level 2 shifts by 4 and reads 2.
		return (counts >> levelShift(level)) & REDSTONE_COUNT_MASK;
	}

	private static int incrementRedstoneCount(int counts, int level) {
		int shift = levelShift(level);
		// The count saturates at 15 instead of spilling into the next level's field.
		int count = Math.min(REDSTONE_COUNT_MASK, ((counts >> shift) & REDSTONE_COUNT_MASK) + 1);
		// The old field is cleared before the new count is written. Example: counts 0x10 at level
		// 2 becomes 0x20.
		return (counts & ~(REDSTONE_COUNT_MASK << shift)) | (count << shift);
	}

	// Each potion level has its own 4-bit redstone counter in the mask.
	private static int levelShift(int level) {
		// Levels outside 1 to 6 are clamped, so the shift is always between 0 and 20; level 3
		// gives 8.
		return (Math.max(1, Math.min(level, SPECIAL_MAX_POTION_LEVEL)) - 1) * REDSTONE_COUNT_BITS;
	}

	private static int maxAmplifierFor(MobEffectInstance effect) {
		return isSpecialLevelSixEffect(effect) ? MAX_POTION_LEVEL : MAX_POTION_LEVEL - 1;
	}

	/**
	 * One redstone per level by default and two for extreme luck; at level VI a hunger effect
	 * allows 8 and saturation 9, and Math.max keeps the larger when both are present.
	 */
	private static int maxRedstoneModifiers(PotionContents contents, int level) {
		int maxModifiers = DEFAULT_MAX_REDSTONE_MODIFIERS;
		if (isExtremeLuck(contents)) {
			maxModifiers = EXTREME_LUCK_MAX_REDSTONE_MODIFIERS;
		}
		if (level == SPECIAL_MAX_POTION_LEVEL) {
			for (MobEffectInstance effect : contents.getAllEffects()) {
			if (effect.getEffect().equals(MobEffects.HUNGER)) {
				maxModifiers = Math.max(maxModifiers, HUNGER_LEVEL_SIX_MAX_REDSTONE_MODIFIERS);
			} else if (effect.getEffect().equals(MobEffects.SATURATION)) {
				maxModifiers = Math.max(maxModifiers, SATURATION_LEVEL_SIX_MAX_REDSTONE_MODIFIERS);
			}
			}
		}
		return maxModifiers;
	}

	/**
	 * True only for exactly one effect, luck at amplifier 9; empty contents fail the final count
	 * check.
	 */
	private static boolean isExtremeLuck(PotionContents contents) {
		int effectCount = 0;
		for (MobEffectInstance effect : contents.getAllEffects()) {
			effectCount++;
			if (!effect.getEffect().equals(MobEffects.LUCK)
					|| effect.getAmplifier() != 9) {
				return false;
			}
		}
		return effectCount == 1;
	}

	private static boolean isSpecialLevelSixEffect(MobEffectInstance effect) {
		return effect.getEffect().equals(MobEffects.HUNGER)
				|| effect.getEffect().equals(MobEffects.SATURATION);
	}

	private static Optional<String> upgradedName(PotionContents original, List<MobEffectInstance> effects) {
		// Names already set to "mixed" or "imbued" are kept; otherwise a single effect takes its
		// registry path, and several effects are named "mixed".
		if (original.customName().filter(name -> name.equals("mixed") || name.equals("imbued")).isPresent()) {
			return original.customName();
		}
		if (effects.size() == 1) {
			return Optional.of(BuiltInRegistries.MOB_EFFECT.getKey(effects.getFirst().getEffect().value()).getPath());
		}
		return Optional.of("mixed");
	}

	/**
	 * Runs on the server only. A held item with uses left grants each beneficial effect for 45
	 * ticks, refreshed on every call, without spending a use.
	 */
	public static void tickPlayerEquipment(Player player) {
		if (player.level().isClientSide()) {
			return;
		}

		ItemStack stack = player.getMainHandItem();
		if (hasPotionEffects(stack) && stack.getOrDefault(ExpandedComponents.TOOL_POTION_REMAINING_USES, 0) > 0) {
			for (MobEffectInstance effect : contentsOf(stack).getAllEffects()) {
				if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL) {
					player.addEffect(new MobEffectInstance(
							effect.getEffect(),
							45,
							effect.getAmplifier(),
							true,
							true,
							true
					));
				}
			}
		}

		// Only the four armor slots are ticked; hands are not.
		for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
			tickWornArmor(player, player.getItemBySlot(slot));
		}
	}

	/**
	 * Harmful or instantaneous effects are copied onto the target at their full duration. A hit
	 * costs one use, however many effects were applied, and nothing if none were.
	 */
	public static void applyWeaponEffects(Player attacker, LivingEntity target, ItemStack stack) {
		if (attacker.level().isClientSide() || !hasPotionEffects(stack) || stack.getOrDefault(ExpandedComponents.TOOL_POTION_REMAINING_USES, 0) <= 0) {
			return;
		}

		boolean applied = false;
		for (MobEffectInstance effect : contentsOf(stack).getAllEffects()) {
			if (effect.getEffect().value().getCategory() == MobEffectCategory.HARMFUL
					|| effect.getEffect().value().isInstantaneous()) {
				target.addEffect(new MobEffectInstance(effect), attacker);
				applied = true;
			}
		}
		if (applied) {
			decrementToolUses(stack, 1);
		}
	}

	/**
	 * One use per block, charged only when at least one beneficial effect exists; the early return
	 * stops a second decrement.
	 */
	public static void consumeToolUseOnBlockBreak(Player player, ItemStack stack) {
		if (player.level().isClientSide() || !hasPotionEffects(stack) || stack.getOrDefault(ExpandedComponents.TOOL_POTION_REMAINING_USES, 0) <= 0) {
			return;
		}

		for (MobEffectInstance effect : contentsOf(stack).getAllEffects()) {
			if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL) {
				decrementToolUses(stack, 1);
				return;
			}
		}
	}

	/**
	 * Shows remaining uses if present, otherwise armor time, then one line per effect name.
	 */
	public static void appendToolTooltip(ItemStack stack, Consumer<Component> textConsumer) {
		if (!hasPotionEffects(stack)) {
			return;
		}

		Integer uses = stack.get(ExpandedComponents.TOOL_POTION_REMAINING_USES);
		Integer armorTicks = stack.get(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS);
		if (uses == null && armorTicks == null) {
			return;
		}

		if (uses != null) {
			textConsumer.accept(Component.translatable("tooltip.expanded_brewery.tool_uses", uses).withStyle(ChatFormatting.AQUA));
		} else {
			textConsumer.accept(Component.translatable("tooltip.expanded_brewery.armor_time", secondsText(armorTicks)).withStyle(ChatFormatting.AQUA));
		}

		for (MobEffectInstance effect : contentsOf(stack).getAllEffects()) {
			textConsumer.accept(Component.literal(" - ").append(effect.getEffect().value().getDisplayName()).withStyle(ChatFormatting.BLUE));
		}
	}

	public static void giveBottle(Player player) {
		ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
		// When the inventory add fails, the bottle is dropped at the player.
		if (!player.getInventory().add(bottle)) {
			player.drop(bottle, false);
		}
	}

	/**
	 * Floors at zero; at zero the counters and the potion contents are removed together, so
	 * hasPotionEffects turns false afterwards.
	 */
	private static void decrementToolUses(ItemStack stack, int amount) {
		int uses = Math.max(0, stack.getOrDefault(ExpandedComponents.TOOL_POTION_REMAINING_USES, 0) - amount);
		if (uses == 0) {
			stack.remove(ExpandedComponents.TOOL_POTION_REMAINING_USES);
			stack.remove(ExpandedComponents.TOOL_POTION_TOTAL_USES);
			stack.remove(DataComponents.POTION_CONTENTS);
		} else {
			stack.set(ExpandedComponents.TOOL_POTION_REMAINING_USES, uses);
		}
	}

	/**
	 * Every effect, harmful or not, is applied for the smaller of the remaining ticks and 45, then
	 * one tick of the budget is spent. Example: 30 ticks left gives 30-tick effects and stores 29.
	 */
	private static void tickWornArmor(Player player, ItemStack armor) {
		int remainingTicks = armor.getOrDefault(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS, 0);
		if (remainingTicks <= 0 || !hasPotionEffects(armor)) {
			return;
		}

		for (MobEffectInstance effect : contentsOf(armor).getAllEffects()) {
			player.addEffect(new MobEffectInstance(
					effect.getEffect(),
					Math.min(remainingTicks, 45),
					effect.getAmplifier(),
					true,
					true,
					true
			));
		}
		remainingTicks--;

		if (remainingTicks <= 0) {
			armor.remove(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS);
			armor.remove(DataComponents.POTION_CONTENTS);
		} else {
			armor.set(ExpandedComponents.ARMOR_POTION_REMAINING_TICKS, remainingTicks);
		}
	}

	/**
	 * Each effect is copied into a new instance; the base potion reference is dropped and the
	 * contents are named "imbued".
	 */
	private static PotionContents copyAsCustomEffects(PotionContents contents) {
		List<MobEffectInstance> effects = new ArrayList<>();
		for (MobEffectInstance effect : contents.getAllEffects()) {
			effects.add(new MobEffectInstance(effect));
		}
		return new PotionContents(Optional.empty(), Optional.of(colorOf(effects)), effects, Optional.of("imbued"));
	}

	private static PotionContents contentsOf(ItemStack stack) {
		// Falls back to empty contents, so callers can iterate without a null check.
		return stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
	}

	private static PotionContents mergedDuplicateEffects(PotionContents contents) {
		Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
		addBest(effects, contents);
		List<MobEffectInstance> merged = new ArrayList<>(effects.values());
		return new PotionContents(Optional.empty(), Optional.of(colorOf(merged)), merged, Optional.of("expanded"));
	}

	private static PotionContents merge(PotionContents first, PotionContents second) {
		// LinkedHashMap keeps effects in first-seen order, with the first contents' effects ahead
		// of the second's.
		Map<Holder<MobEffect>, MobEffectInstance> bestEffects = new LinkedHashMap<>();
		addBest(bestEffects, first);
		addBest(bestEffects, second);

		List<MobEffectInstance> effects = new ArrayList<>(bestEffects.values());
		return new PotionContents(Optional.empty(), Optional.of(colorOf(effects)), effects, Optional.of("mixed"));
	}

	/**
	 * Amplifier and duration are maximised independently, the ambient flag survives only if both
	 * instances had it, and visibility and icon are forced on. Example: amplifier 0 at 9600 ticks
	 * plus amplifier 1 at 1800 ticks gives amplifier 1 at 9600.
	 */
	private static void addBest(Map<Holder<MobEffect>, MobEffectInstance> effects, PotionContents contents) {
		for (MobEffectInstance effect : contents.getAllEffects()) {
			MobEffectInstance existing = effects.get(effect.getEffect());
			if (existing == null) {
				effects.put(effect.getEffect(), new MobEffectInstance(effect));
				continue;
			}

			int amplifier = Math.max(existing.getAmplifier(), effect.getAmplifier());
			int duration = Math.max(existing.getDuration(), effect.getDuration());
			effects.put(effect.getEffect(), new MobEffectInstance(
					effect.getEffect(),
					duration,
					amplifier,
					effect.isAmbient() && existing.isAmbient(),
					true,
					true
			));
		}
	}

	private static int usesFor(PotionContents potion) {
		int maxLevel = 1;
		for (MobEffectInstance effect : potion.getAllEffects()) {
			maxLevel = Math.max(maxLevel, effect.getAmplifier() + 1);
		}
		// Empty contents still yield level 1, so 50 uses.
		return Math.min(maxLevel, 3) * TOOL_USES_PER_LEVEL;
	}

	private static boolean isArmor(ItemStack stack) {
		Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
		// Armor is recognised by an equippable component whose slot is an armor slot.
		return equippable != null && equippable.slot().isArmor();
	}

	private static int maxDuration(PotionContents potion) {
		int duration = 0;
		for (MobEffectInstance effect : potion.getAllEffects()) {
			duration = Math.max(duration, effect.getDuration());
		}
		// Zero if there are no effects, in which case no tick budget accrues.
		return duration;
	}

	private static String secondsText(int ticks) {
		// Example: 2450 ticks at 20 per second is 122 s, formatted as "2:02".
		int seconds = Math.max(0, ticks / SharedConstants.TICKS_PER_SECOND);
		int minutes = seconds / 60;
		int remainder = seconds % 60;
		return minutes + ":" + (remainder < 10 ? "0" : "") + remainder;
	}

	/**
	 * An empty list gets a fixed default color; otherwise each RGB channel is averaged with
	 * integer division.
	 */
	private static int colorOf(List<MobEffectInstance> effects) {
		if (effects.isEmpty()) {
			return 0xFF385DC6;
		}

		int red = 0;
		int green = 0;
		int blue = 0;
		for (MobEffectInstance effect : effects) {
			int color = effect.getEffect().value().getColor();
			red += (color >> 16) & 0xFF;
			green += (color >> 8) & 0xFF;
			blue += color & 0xFF;
		}
		int count = effects.size();
		// Example: colors 0xFF0000 and 0x0000FF average to 0x7F007F.
		return (red / count << 16) | (green / count << 8) | (blue / count);
	}
}
