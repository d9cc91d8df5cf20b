/*
 * A redstone source whose output strength lives in its block state. getSignal returns NUM_POWER (0
 * to 15) and ignores direction, so every neighbour gets the same level. Right-clicks go to
 * NumpadOnBlockRightClickedProcedure with the clicked face and hit point, and the procedure
 * chooses what happens. The block itself only declares its three properties and creates a
 * NumpadBlockEntity to hold saved data.
 */
package net.quavelio.redstonenumpad.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.quavelio.redstonenumpad.block.entity.NumpadBlockEntity;
import net.quavelio.redstonenumpad.procedures.NumpadOnBlockRightClickedProcedure;

public class NumpadBlock extends Block implements EntityBlock {
	/**
	 * Only the four horizontal values are allowed, so a state facing up or down cannot exist.
	 */
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
	// "blockstate" picks the texture and "num_power" the signal; the procedure sets both to the pressed level.
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 15);
	public static final IntegerProperty NUM_POWER = IntegerProperty.create("num_power", 0, 15);

	public NumpadBlock() {
		// getStateForPlacement is not overridden, so a placed numpad takes the default state,
		// which is the first value of each property: facing north, with BLOCKSTATE and NUM_POWER
		// at 0.
		super(BlockBehaviour.Properties.of());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, BLOCKSTATE, NUM_POWER);
	}

	@Override
	public boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	public int getSignal(BlockState blockstate, BlockGetter blockAccess, BlockPos pos, Direction direction) {
		// getDirectSignal is not overridden and stays 0, so the numpad weakly powers its
		// neighbours but does not strongly power the block it touches.
		return blockstate.getValue(NUM_POWER);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// hit.getLocation() is in world coordinates, so the procedure gets absolute hit
		// coordinates beside the block position. Its result is returned unchanged, so it decides
		// whether the click is consumed.
		return NumpadOnBlockRightClickedProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate, hit.getDirection(), entity, hit.getLocation().x(), hit.getLocation().y(), hit.getLocation().z());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new NumpadBlockEntity(pos, state);
	}
}
