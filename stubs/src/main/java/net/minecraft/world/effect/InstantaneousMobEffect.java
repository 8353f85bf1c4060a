// Stands in for the game's instant effect, applied at once.
package net.minecraft.world.effect;

public class InstantaneousMobEffect extends MobEffect {
	public InstantaneousMobEffect(MobEffectCategory category, int color) {
		super(category, color);
	}

	@Override
	public boolean isInstantaneous() {
		return true;
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return duration >= 1;
	}
}
