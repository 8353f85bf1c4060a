// Stands in for the game's potion contents component.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects, Optional<String> customName) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of(), Optional.empty());
	public static final Codec<PotionContents> CODEC = new Codec<>() {};

	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of(), Optional.empty());
	}

	public boolean hasEffects() {
		return getAllEffects().iterator().hasNext();
	}

	public Iterable<MobEffectInstance> getAllEffects() {
		List<MobEffectInstance> effects = new ArrayList<>();
		potion.ifPresent(holder -> effects.addAll(holder.value().getEffects()));
		effects.addAll(customEffects);
		return effects;
	}

	// The custom colour, else an even mix of the effects' colours.
	public int getColor() {
		if (customColor.isPresent()) {
			return customColor.get();
		}
		// Every effect counts once; the game weights each visible effect by its amplifier plus one
		// and skips hidden effects.
		int count = 0, red = 0, green = 0, blue = 0;
		for (MobEffectInstance effect : getAllEffects()) {
			int color = effect.getEffect().value().getColor();
			red += color >> 16 & 0xFF;
			green += color >> 8 & 0xFF;
			blue += color & 0xFF;
			count++;
		}
		return count == 0 ? 0xFF385DC6 : 0xFF000000 | red / count << 16 | green / count << 8 | blue / count;
	}
}
