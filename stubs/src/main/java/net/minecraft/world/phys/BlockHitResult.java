// Stand-in for the game's BlockHitResult: where and on which face a block was hit.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;

public class BlockHitResult {
	private final Vec3 location;
	private final Direction direction;

	public BlockHitResult(Vec3 location, Direction direction) {
		this.location = location;
		this.direction = direction;
	}

	public Vec3 getLocation() {
		return location;
	}

	public Direction getDirection() {
		return direction;
	}
}
