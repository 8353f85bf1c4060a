// Stands in for the game's tooltip display settings.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
