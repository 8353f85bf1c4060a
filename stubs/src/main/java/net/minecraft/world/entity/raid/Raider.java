// Stands in for the game's raider, which may lead a patrol.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Raider extends LivingEntity {
	private final boolean patrolLeader;

	public Raider(Level level, boolean patrolLeader) {
		super(level);
		this.patrolLeader = patrolLeader;
	}

	public boolean isPatrolLeader() {
		return patrolLeader;
	}
}
