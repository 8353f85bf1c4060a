// Stands in for the game's saved data; it is also the input and output that block entities save through.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class CompoundTag implements ValueInput, ValueOutput {
	private final Map<String, Object> values = new HashMap<>();

	@Override
	public <T> void store(String key, Codec<T> codec, T value) {
		// The codec is ignored here; the game encodes values.
		values.put(key, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> Optional<T> read(String key, Codec<T> codec) {
		return Optional.ofNullable((T) values.get(key));
	}
}
