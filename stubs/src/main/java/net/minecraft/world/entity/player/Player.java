// Stands in for the game's player: creative or not, with an inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public final List<ItemStack> dropped = new ArrayList<>();
	private final Inventory inventory = new Inventory();
	private final boolean creative;

	public Player(Level level, boolean creative) {
		super(level);
		this.creative = creative;
	}

	public boolean isCreative() {
		return creative;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Collects the stack in dropped instead of spawning an item in the world as the game does.
	 */
	public void drop(ItemStack stack, boolean includeThrowerName) {
		dropped.add(stack);
	}

	public void tick() {
	}

	public void attack(Entity target) {
	}
}
