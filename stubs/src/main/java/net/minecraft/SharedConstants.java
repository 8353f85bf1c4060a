// Stands in for the game's shared constants.
package net.minecraft;

public final class SharedConstants {
	public static final int TICKS_PER_SECOND = 20;
}
