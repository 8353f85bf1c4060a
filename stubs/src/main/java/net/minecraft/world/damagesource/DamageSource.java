// Stands in for the game's damage source: who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity entity) {
	public Entity getEntity() {
		return entity;
	}
}
