// Stands in for the game's status effect.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	public MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public int getColor() {
		return color;
	}

	public boolean isInstantaneous() {
		return false;
	}

	public Component getDisplayName() {
		Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(this);
		return Component.translatable("effect." + id.getNamespace() + "." + id.getPath());
	}
}
