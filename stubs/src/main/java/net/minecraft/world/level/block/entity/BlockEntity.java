// Stand-in for the game's BlockEntity, with the loader's persistent data kept under "NeoForgeData".
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private final BlockEntityType<?> type;
	private final BlockPos worldPosition;
	private CompoundTag persistentData = new CompoundTag();

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos;
	}

	public BlockEntityType<?> getType() {
		return type;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/** Nothing is sent to clients unless a block entity overrides this. */
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return null;
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		return new CompoundTag();
	}

	public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		tag.put("NeoForgeData", persistentData.copy());
		return tag;
	}

	/** Run on the client with what the update packet carried. */
	public void loadWithComponents(CompoundTag tag) {
		persistentData = tag.getCompoundOrEmpty("NeoForgeData").copy();
	}
}
