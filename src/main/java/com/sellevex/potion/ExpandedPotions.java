/*
 * Registers custom potions in the built-in potion registry and the brewing recipes that produce
 * them. Each BrewSet field registers four potions for one effect during class initialization and
 * appends the set to a shared list; EXTREME_LUCK is a single potion with no set. initialize()
 * subscribes a callback to Fabric's brewing build event. That callback adds one base recipe per
 * potion from a vanilla starter potion, then walks the shared list to add the redstone and
 * glowstone modifier recipes.
 */
package com.sellevex.potion;

import com.sellevex.SelleVex;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;

public final class ExpandedPotions {
	/**
	 * Declared before every BrewSet field because static initializers run top to bottom.
	 * registerSet appends here, and a list declared later would still be null when the first set
	 * registers. Its order follows field order.
	 */
	private static final List<BrewSet> BREW_SETS = new ArrayList<>();

	public static final BrewSet HASTE = registerSet("haste", MobEffects.HASTE, 3600, 0);
	public static final BrewSet HERO_OF_THE_VILLAGE = registerSet(
		"hero_of_the_village",
		MobEffects.HERO_OF_THE_VILLAGE,
		3600,
		0
	);
	public static final BrewSet LUCK = registerSet("luck", MobEffects.LUCK, 6000, 0);
	/**
	 * Amplifier 9 is effect level 10. It is registered with register rather than registerSet, so
	 * it never enters BREW_SETS and gets no long or strong variants.
	 */
	public static final Holder<Potion> EXTREME_LUCK = register("extreme_luck", new Potion(
		"extreme_luck",
		new MobEffectInstance(MobEffects.LUCK, 6000, 9)
	));
	public static final BrewSet ABSORPTION = registerSet("absorption", MobEffects.ABSORPTION, 3600, 0);
	public static final BrewSet RESISTANCE = registerSet("resistance", MobEffects.RESISTANCE, 3600, 0);
	public static final BrewSet DOLPHINS_GRACE = registerSet(
		"dolphins_grace",
		MobEffects.DOLPHINS_GRACE,
		3600,
		0
	);
	public static final BrewSet LEVITATION = registerSet("levitation", MobEffects.LEVITATION, 900, 0);
	public static final BrewSet SATURATION = registerSet("saturation", MobEffects.SATURATION, 1200, 4);
	public static final BrewSet GLOWING = registerSet("glowing", MobEffects.GLOWING, 3600, 0);
	public static final BrewSet NAUTILUS = registerSet(
		"nautilus",
		MobEffects.BREATH_OF_THE_NAUTILUS,
		3600,
		0
	);
	public static final BrewSet MINING_FATIGUE = registerSet(
		"mining_fatigue",
		MobEffects.MINING_FATIGUE,
		3600,
		0
	);
	public static final BrewSet DARKNESS = registerSet("darkness", MobEffects.DARKNESS, 1200, 0);
	public static final BrewSet WITHERING = registerSet("withering", MobEffects.WITHER, 900, 0);
	public static final BrewSet NAUSEA = registerSet("nausea", MobEffects.NAUSEA, 1200, 0);
	public static final BrewSet HUNGER = registerSet("hunger", MobEffects.HUNGER, 2400, 4);
	public static final BrewSet UNLUCK = registerSet("unluck", MobEffects.UNLUCK, 6000, 0);
	public static final BrewSet BLINDNESS = registerSet("blindness", MobEffects.BLINDNESS, 1200, 0);

	private ExpandedPotions() {
	}

	/**
	 * The lambda runs when Fabric builds brewing recipes, not at this call. Calling this method
	 * first initializes the class, so every potion holder and BREW_SETS entry already exists when
	 * the lambda reads them.
	 */
	public static void initialize() {
		FabricPotionBrewingBuilder.BUILD.register(builder -> {
			recipe(builder, Potions.THICK, Items.IRON_BLOCK, HASTE.base());
			recipe(builder, Potions.AWKWARD, Items.TOTEM_OF_UNDYING, HERO_OF_THE_VILLAGE.base());
			recipe(builder, Potions.THICK, Items.LILY_PAD, LUCK.base());
			recipe(builder, Potions.THICK, Items.ENCHANTED_GOLDEN_APPLE, EXTREME_LUCK);
			recipe(builder, Potions.AWKWARD, Items.GOLDEN_APPLE, ABSORPTION.base());
			recipe(builder, Potions.AWKWARD, Items.NETHERITE_SCRAP, RESISTANCE.base());
			recipe(builder, Potions.WATER, Items.HEART_OF_THE_SEA, DOLPHINS_GRACE.base());
			recipe(builder, Potions.THICK, Items.SHULKER_SHELL, LEVITATION.base());
			recipe(builder, Potions.THICK, Items.CAKE, SATURATION.base());
			recipe(builder, Potions.THICK, Items.GLOW_BERRIES, GLOWING.base());
			recipe(builder, Potions.WATER, Items.NAUTILUS_SHELL, NAUTILUS.base());
			recipe(builder, Potions.THICK, Items.OBSIDIAN, MINING_FATIGUE.base());
			recipe(builder, Potions.MUNDANE, Items.ECHO_SHARD, DARKNESS.base());
			recipe(builder, Potions.AWKWARD, Items.WITHER_SKELETON_SKULL, WITHERING.base());
			recipe(builder, Potions.MUNDANE, Items.POISONOUS_POTATO, NAUSEA.base());
			recipe(builder, Potions.MUNDANE, Items.ROTTEN_FLESH, HUNGER.base());
			recipe(builder, Potions.THICK, Items.GLOW_LICHEN, UNLUCK.base());
			recipe(builder, Potions.AWKWARD, Items.AZURE_BLUET, BLINDNESS.base());

			// Redstone extends, glowstone strengthens; both together give the long strong variant.
			for (BrewSet set : BREW_SETS) {
				// These four recipes give two routes to the long strong potion, base to long to
				// long strong or base to strong to long strong, so the order in which the two
				// modifiers are applied does not matter.
				recipe(builder, set.base(), Items.REDSTONE, set.longPotion());
				recipe(builder, set.base(), Items.GLOWSTONE_DUST, set.strongPotion());
				recipe(builder, set.longPotion(), Items.GLOWSTONE_DUST, set.longStrongPotion());
				recipe(builder, set.strongPotion(), Items.REDSTONE, set.longStrongPotion());
			}

			// Extreme luck has no variants; the modifiers brew back into the same potion.
			recipe(builder, EXTREME_LUCK, Items.REDSTONE, EXTREME_LUCK);
			recipe(builder, EXTREME_LUCK, Items.GLOWSTONE_DUST, EXTREME_LUCK);
		});
	}

	/**
	 * Duration is in game ticks, 20 per second. The amplifier is zero-based, so 0 is level I.
	 */
	private static BrewSet registerSet(
		String name,
		Holder<MobEffect> effect,
		int duration,
		int amplifier
	) {
		// Worked example for HASTE (3600, 0): long is 3600*8/3 = 9600 ticks at level I, strong is
		// 1800 ticks at level II, and long strong is 7200 ticks at level II. The multiply happens
		// before the divide, so integer division truncates only once. Math.max keeps the strong
		// duration at least 1 tick when duration is 0 or 1.
		BrewSet set = new BrewSet(
			register(name, new Potion(name, new MobEffectInstance(effect, duration, amplifier))),
			register("long_" + name, new Potion("long_" + name, new MobEffectInstance(effect, duration * 8 / 3, amplifier))),
			register("strong_" + name, new Potion("strong_" + name, new MobEffectInstance(effect, Math.max(1, duration / 2), amplifier + 1))),
			register("long_strong_" + name, new Potion("long_strong_" + name, new MobEffectInstance(effect, duration * 2, amplifier + 1)))
		);
		BREW_SETS.add(set);
		return set;
	}

	/**
	 * Names are placed in the mod's namespace by SelleVex.id. The returned holder, not the Potion
	 * object, is what BrewSet and the recipes refer to.
	 */
	private static Holder<Potion> register(String name, Potion potion) {
		return Registry.registerForHolder(BuiltInRegistries.POTION, SelleVex.id(name), potion);
	}

	private static void recipe(
		FabricPotionBrewingBuilder builder,
		Holder<Potion> input,
		Item ingredient,
		Holder<Potion> output
	) {
		// Wraps the single item as an Ingredient, so each recipe accepts exactly that one item.
		builder.registerPotionRecipe(input, Ingredient.of(ingredient), output);
	}

	/**
	 * Groups the four holders for one effect so the modifier loop can link them without naming
	 * each potion.
	 */
	public record BrewSet(
		Holder<Potion> base,
		Holder<Potion> longPotion,
		Holder<Potion> strongPotion,
		Holder<Potion> longStrongPotion
	) {
	}
}
