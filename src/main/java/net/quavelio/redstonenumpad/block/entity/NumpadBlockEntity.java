/*
 * Numpad block entity with a fixed nine-slot item array, exposed to automation through
 * WorldlyContainer. Every slot can be inserted into or extracted from through every face. The
 * update packet and update tag carry the full saved data, so client copies receive the persistent
 * data that the procedures write. NumpadScreenBlockEntity reuses all of this through the protected
 * constructor, passing its own type.
 */
package net.quavelio.redstonenumpad.block.entity;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModBlockEntities;

/**
 * Nine item slots open on every side. The signal names (s0m to s15m) live in the persistent data,
 * which the update packet carries so the client's copy has them too.
 */
public class NumpadBlockEntity extends BlockEntity implements WorldlyContainer {
	/**
	 * The array is fixed at nine. getItem and setItem index it directly, so a slot outside 0 to 8
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final ItemStack[] stacks = new ItemStack[9];

	public NumpadBlockEntity(BlockPos position, BlockState state) {
		// Used by NumpadBlock.newBlockEntity and fixed to the NUMPAD type; subclasses pass their
		// own type through the protected constructor instead.
		this(RedstoneNumpadModBlockEntities.NUMPAD.get(), position, state);
	}

	protected NumpadBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState state) {
		super(type, position, state);
		// Without this fill every entry would be null, and getItem would hand null to container
		// code that expects ItemStack.EMPTY.
		Arrays.fill(stacks, ItemStack.EMPTY);
	}

	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider lookupProvider) {
		// Sends everything saveWithFullMetadata writes, including the id and position, rather than
		// only what changed.
		return this.saveWithFullMetadata(lookupProvider);
	}

	@Override
	public ItemStack getItem(int slot) {
		return stacks[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		stacks[slot] = stack;
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		// Builds a new array [0, 1, ..., 8] on each call and returns the same list for every side.
		return IntStream.range(0, stacks.length).toArray();
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return true;
	}
}
