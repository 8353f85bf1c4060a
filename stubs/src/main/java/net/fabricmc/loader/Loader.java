// Stands in for Fabric Loader: reads fabric.mod.json, starts Mixin with its configs, transforms classes as they load and runs the entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Loader {
	private static boolean started;

	private Loader() {}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		for (JsonElement config : mod().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Mixin, ASM, their libraries and this loader are never targets.
				if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/spongepowered/")
						|| name.startsWith("org/objectweb/") || name.startsWith("com/google/") || name.startsWith("net/fabricmc/loader/")) {
					return null;
				}
				String className = name.replace('/', '.');
				return LoaderMixinService.transformer.transformClassBytes(className, className, bytes);
			}
		});
	}

	/**
	 * Runs the main, then the client entrypoints once, as the game does at its start, and loads the mod's
	 * English strings.
	 */
	public static synchronized void start() throws ReflectiveOperationException {
		if (started) {
			return;
		}
		started = true;
		JsonObject mod = mod();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(entrypoint)).onInitialize();
		}
		// Client entrypoints run here straight after the main ones, on every start. Fabric Loader
		// runs them only when the game is a client.
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(entrypoint)).onInitializeClient();
		}
		// Language files are loaded here. Fabric Loader loads none itself, because the game reads
		// them from its resources.
		Language.load(ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"));
	}

	private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
		return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
	}

	private static JsonObject mod() {
		return new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
	}
}
