// Stands in for the game's effects, registered under their own ids.
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;
import static net.minecraft.world.effect.MobEffectCategory.NEUTRAL;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these effects exist here, and none carries attribute modifiers; the game registers more and
 * gives some, such as haste, modifiers.
 */
public final class MobEffects {
	public static final Holder<MobEffect> HASTE = register("haste", new MobEffect(BENEFICIAL, 0xD9C043));
	public static final Holder<MobEffect> MINING_FATIGUE = register("mining_fatigue", new MobEffect(HARMFUL, 0x4A4217));
	/**
	 * A plain instant effect in this stub, so nothing heals when it is applied, unlike the game's.
	 */
	public static final Holder<MobEffect> INSTANT_HEALTH = register("instant_health", new InstantaneousMobEffect(BENEFICIAL, 0xF82423));
	public static final Holder<MobEffect> NAUSEA = register("nausea", new MobEffect(HARMFUL, 0x551D4A));
	public static final Holder<MobEffect> RESISTANCE = register("resistance", new MobEffect(BENEFICIAL, 0x9146F0));
	public static final Holder<MobEffect> BREATH_OF_THE_NAUTILUS = register("water_breathing", new MobEffect(BENEFICIAL, 0x98DAC0));
	public static final Holder<MobEffect> BLINDNESS = register("blindness", new MobEffect(HARMFUL, 0x1F1F23));
	public static final Holder<MobEffect> HUNGER = register("hunger", new MobEffect(HARMFUL, 0x587653));
	public static final Holder<MobEffect> WITHER = register("wither", new MobEffect(HARMFUL, 0x736156));
	public static final Holder<MobEffect> ABSORPTION = register("absorption", new MobEffect(BENEFICIAL, 0x2552A5));
	public static final Holder<MobEffect> SATURATION = register("saturation", new InstantaneousMobEffect(BENEFICIAL, 0xF82423));
	public static final Holder<MobEffect> GLOWING = register("glowing", new MobEffect(NEUTRAL, 0x94A061));
	public static final Holder<MobEffect> LEVITATION = register("levitation", new MobEffect(HARMFUL, 0xCEFFFF));
	public static final Holder<MobEffect> LUCK = register("luck", new MobEffect(BENEFICIAL, 0x59C106));
	public static final Holder<MobEffect> UNLUCK = register("unluck", new MobEffect(HARMFUL, 0xC0A44D));
	public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace", new MobEffect(BENEFICIAL, 0x88A3BE));
	public static final Holder<MobEffect> BAD_OMEN = register("bad_omen", new MobEffect(NEUTRAL, 0x0B6138));
	public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = register("hero_of_the_village", new MobEffect(BENEFICIAL, 0x44FF44));
	public static final Holder<MobEffect> DARKNESS = register("darkness", new MobEffect(HARMFUL, 0x292721));

	private MobEffects() {}

	private static Holder<MobEffect> register(String name, MobEffect effect) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), effect);
	}
}
