// Stand-in for the game's Level: one side's blocks and block entities; the server side sends changes to the client.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelAccessor {
	private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, AIR);
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Always returns true and never notifies neighbours, whatever the flags, whereas the game
	 * returns false when nothing changed.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = blocks.put(pos, state);
		if (old == null || old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock entityBlock)
				blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
		}
		// Flag 2 sends the change to clients.
		if ((flags & 2) != 0)
			sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	/** On the server, sends the block and what its block entity's update packet carries to the client. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		// Copies the change straight into the client level instead of sending packets.
		if (clientSide)
			return;
		Level client = Minecraft.getInstance().level;
		client.setBlock(pos, getBlockState(pos), 0);
		BlockEntity blockEntity = getBlockEntity(pos);
		ClientboundBlockEntityDataPacket packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
		if (packet != null)
			client.getBlockEntity(packet.pos()).loadWithComponents(packet.tag());
	}

	public int getSignal(BlockPos pos, Direction direction) {
		BlockState state = getBlockState(pos);
		// Counts only the block's own signal, whereas the game also counts power conducted through
		// solid blocks.
		return state.getBlock().isSignalSource(state) ? state.getBlock().getSignal(state, this, pos, direction) : 0;
	}

	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
		BlockEntity blockEntity = getBlockEntity(pos);
		BiFunction<BlockEntity, C, T> provider = blockEntity == null ? null : capability.providers.get(blockEntity.getType());
		return provider == null ? null : provider.apply(blockEntity, context);
	}
}
