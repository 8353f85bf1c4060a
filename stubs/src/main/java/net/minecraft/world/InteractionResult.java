// Stands in for the game's interaction results.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, PASS, TRY_WITH_EMPTY_HAND
}
