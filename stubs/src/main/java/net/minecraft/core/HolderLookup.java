// Stands in for the game's registry lookup, which the stand-in's saving does not need.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
