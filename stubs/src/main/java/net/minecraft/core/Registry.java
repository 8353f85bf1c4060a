// Stands in for the game's registry: entries by id, and each entry's id back.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();
	private final Map<T, Identifier> keys = new IdentityHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// A repeated id overwrites the entry in this stub, where the game's registry rejects
		// duplicate ids.
		registry.entries.put(id, value);
		registry.keys.put(value, id);
		return value;
	}

	public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		return new Holder<>(register(registry, id, value));
	}

	public Identifier getKey(T value) {
		return keys.get(value);
	}

	public T getValue(Identifier id) {
		return entries.get(id);
	}

	public Set<Identifier> keySet() {
		return entries.keySet();
	}
}
