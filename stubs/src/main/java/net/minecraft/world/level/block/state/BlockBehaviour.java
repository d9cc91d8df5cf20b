// Stand-in for the game's BlockBehaviour: what a block does when used and the signal it gives.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	public boolean isSignalSource(BlockState state) {
		return false;
	}

	public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 0;
	}

	public static class Properties {
		/**
		 * Carries no settings here, unlike the game's.
		 */
		public static Properties of() {
			return new Properties();
		}
	}
}
