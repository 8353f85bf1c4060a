// Stands in for the game's language: the English strings that the loader reads from the mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	private Language() {}

	public static void load(InputStream in) {
		new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().entrySet()
				.forEach(entry -> STRINGS.put(entry.getKey(), entry.getValue().getAsString()));
	}

	public static String getOrDefault(String key) {
		return STRINGS.getOrDefault(key, key);
	}
}
