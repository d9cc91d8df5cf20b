/*
 * Handles a right click on a numpad block. A shift-click clears a per-player flag and, on the
 * server, opens the numpad menu for the clicked position. A plain click on the block's facing side
 * maps the hit point to a key, writes the chosen level into two block state properties, then reads
 * a label from the block entity's persistent data. The label is shown to the player and copied
 * into any numpad screen block among the six neighbours. The helpers below resolve the facing and
 * read the label.
 */
package net.quavelio.redstonenumpad.procedures;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModBlocks;
import net.quavelio.redstonenumpad.network.RedstoneNumpadModVariables;
import net.quavelio.redstonenumpad.world.inventory.NumpadGuiMenu;

public class NumpadOnBlockRightClickedProcedure {
	/**
	 * x, y, z are the block's corner coordinates and hitX/Y/Z the absolute hit point, so each
	 * difference is the offset inside the block, from 0 to 1.
	 */
	public static InteractionResult execute(LevelAccessor world, double x, double y, double z, BlockState blockstate, Direction direction, Entity entity, double hitX, double hitY, double hitZ) {
		{
			// A null direction or entity does nothing and returns PASS.
			if (direction != null && entity != null) {
				double locZ = 0;
				double locX = 0;
				double locY = 0;
				// Stays 0 when the hit lies outside every key region, so such a click sets level 0
				// and shows the label stored under "s0m".
				double power = 0;
				String signalName = "";

				// shift right click to open numpad gui
				if (entity.isShiftKeyDown()) {
					// text_filled is reset before the GUI opens and marked dirty so the reset is
					// synced to the client.
					entity.getData(RedstoneNumpadModVariables.PLAYER_VARIABLES).text_filled = false;
					entity.getData(RedstoneNumpadModVariables.PLAYER_VARIABLES).markSyncDirty();
					// Only a server player can open the menu; on the client this branch does
					// nothing but the method still returns SUCCESS.
					if (entity instanceof ServerPlayer player) {
						BlockPos pos = BlockPos.containing(x, y, z);
						player.openMenu(new MenuProvider() {
							@Override
							public Component getDisplayName() {
								return Component.literal("NumpadGui");
							}

							@Override
							public boolean shouldTriggerClientSideContainerClosingOnOpen() {
								return false;
							}

							@Override
							public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
								// The server-side menu gets a fresh buffer holding only the block
								// position, the same data the client receives from the pos passed
								// to openMenu.
								return new NumpadGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
							}
						}, pos);
					}
				} else {
					// normal right click to change power level if block direction is the same as the hit direction
					if (getDirectionFromBlockState(blockstate) == direction) {
						// Scaling by 10 and rounding turns each offset into a grid value from 0 to
						// 10; a hit at 0.83 gives 8 and one at 0.12 gives 1. A click on any face
						// other than the facing skips all of this but still returns SUCCESS.
						locX = Math.round((hitX - x) * 10);
						locY = Math.round((hitY - y) * 10);
						locZ = Math.round((hitZ - z) * 10);
						// check direction to get power and position right
						if (direction == Direction.NORTH) {
							// North face: locY picks the row (8–9 keys 1–5, 6–7 keys 6–10, 4–6
							// keys 11–15, 1–3 a full-width bar for 0) and locX picks the column,
							// counting down from 9. Bounds overlap at 6 and 4, and the first
							// matching branch wins: locX 6 and locY 6 give 7. A facing of UP or
							// DOWN matches none of the four direction branches, so power stays 0.
							if (locX <= 9 && locX >= 8 && locY <= 9 && locY >= 8) {
								power = 1;
							} else if (locX <= 7 && locX >= 6 && locY <= 9 && locY >= 8) {
								power = 2;
							} else if (locX <= 6 && locX >= 5 && locY <= 9 && locY >= 8) {
								power = 3;
							} else if (locX <= 4 && locX >= 3 && locY <= 9 && locY >= 8) {
								power = 4;
							} else if (locX <= 2 && locX >= 1 && locY <= 9 && locY >= 8) {
								power = 5;
							} else if (locX <= 9 && locX >= 8 && locY <= 7 && locY >= 6) {
								power = 6;
							} else if (locX <= 7 && locX >= 6 && locY <= 7 && locY >= 6) {
								power = 7;
							} else if (locX <= 6 && locX >= 5 && locY <= 7 && locY >= 6) {
								power = 8;
							} else if (locX <= 4 && locX >= 3 && locY <= 7 && locY >= 6) {
								power = 9;
							} else if (locX <= 2 && locX >= 1 && locY <= 7 && locY >= 6) {
								power = 10;
							} else if (locX <= 9 && locX >= 8 && locY <= 6 && locY >= 4) {
								power = 11;
							} else if (locX <= 7 && locX >= 6 && locY <= 6 && locY >= 4) {
								power = 12;
							} else if (locX <= 6 && locX >= 5 && locY <= 6 && locY >= 4) {
								power = 13;
							} else if (locX <= 4 && locX >= 3 && locY <= 6 && locY >= 4) {
								power = 14;
							} else if (locX <= 2 && locX >= 1 && locY <= 6 && locY >= 4) {
								power = 15;
							} else if (locX <= 9 && locX >= 1 && locY <= 3 && locY >= 1) {
								power = 0;
							}
						} else if (direction == Direction.SOUTH) {
							// South face mirrors north, so columns count up from locX 1;
							// overlapping values go to the earlier branch, so locX 4 in the top
							// row gives 2, not 3.
							if (locX >= 1 && locX <= 2 && locY <= 9 && locY >= 8) {
								power = 1;
							} else if ((locX >= 3) && locX <= 4 && locY <= 9 && locY >= 8) {
								power = 2;
							} else if ((locX >= 4) && locX <= 5 && locY <= 9 && locY >= 8) {
								power = 3;
							} else if ((locX >= 6) && locX <= 7 && locY <= 9 && locY >= 8) {
								power = 4;
							} else if ((locX >= 8) && locX <= 9 && locY <= 9 && locY >= 8) {
								power = 5;
							} else if (locX >= 1 && locX <= 2 && locY <= 7 && locY >= 6) {
								power = 6;
							} else if ((locX >= 3) && locX <= 4 && locY <= 7 && locY >= 6) {
								power = 7;
							} else if ((locX >= 4) && locX <= 5 && locY <= 7 && locY >= 6) {
								power = 8;
							} else if ((locX >= 6) && locX <= 7 && locY <= 7 && locY >= 6) {
								power = 9;
							} else if ((locX >= 8) && locX <= 9 && locY <= 7 && locY >= 6) {
								power = 10;
							} else if (locX >= 1 && locX <= 2 && locY <= 6 && locY >= 4) {
								power = 11;
							} else if ((locX >= 3) && locX <= 4 && locY <= 6 && locY >= 4) {
								power = 12;
							} else if ((locX >= 4) && locX <= 5 && locY <= 6 && locY >= 4) {
								power = 13;
							} else if ((locX >= 6) && locX <= 7 && locY <= 6 && locY >= 4) {
								power = 14;
							} else if ((locX >= 8) && locX <= 9 && locY <= 6 && locY >= 4) {
								power = 15;
							} else if (locX >= 1 && locX <= 9 && locY <= 3 && locY >= 1) {
								power = 0;
							}
						} else if (direction == Direction.EAST) {
							// East face uses locZ for the column, counting down from 9, and locY
							// for the row, with the same row bands and overlap rule as north.
							if (locY <= 9 && locY >= 8 && locZ <= 9 && locZ >= 8) {
								power = 1;
							} else if (locY <= 9 && locY >= 8 && locZ <= 7 && locZ >= 6) {
								power = 2;
							} else if (locY <= 9 && locY >= 8 && locZ <= 6 && locZ >= 4) {
								power = 3;
							} else if (locY <= 9 && locY >= 8 && locZ <= 4 && locZ >= 3) {
								power = 4;
							} else if (locY <= 9 && locY >= 8 && locZ <= 2 && locZ >= 1) {
								power = 5;
							} else if (locY <= 7 && locY >= 6 && locZ <= 9 && locZ >= 8) {
								power = 6;
							} else if (locY <= 7 && locY >= 6 && locZ <= 7 && locZ >= 6) {
								power = 7;
							} else if (locY <= 7 && locY >= 6 && locZ <= 6 && locZ >= 4) {
								power = 8;
							} else if (locY <= 7 && locY >= 6 && locZ <= 4 && locZ >= 3) {
								power = 9;
							} else if (locY <= 7 && locY >= 6 && locZ <= 2 && locZ >= 1) {
								power = 10;
							} else if (locY <= 6 && locY >= 4 && locZ <= 9 && locZ >= 8) {
								power = 11;
							} else if (locY <= 6 && locY >= 4 && locZ <= 7 && locZ >= 6) {
								power = 12;
							} else if (locY <= 6 && locY >= 4 && locZ <= 6 && locZ >= 4) {
								power = 13;
							} else if (locY <= 6 && locY >= 4 && locZ <= 4 && locZ >= 3) {
								power = 14;
							} else if (locY <= 6 && locY >= 4 && locZ <= 2 && locZ >= 1) {
								power = 15;
							} else if (locY <= 3 && locY >= 1 && locZ <= 9 && locZ >= 1) {
								power = 0;
							}
						} else if (direction == Direction.WEST) {
							// West face mirrors east, so columns count up from locZ 1; locZ 4 in
							// the middle row gives 7.
							if (locY <= 9 && locY >= 8 && locZ <= 2 && locZ >= 1) {
								power = 1;
							} else if ((locY <= 9) && locY >= 8 && locZ <= 4 && locZ >= 3) {
								power = 2;
							} else if ((locY <= 9) && locY >= 8 && locZ <= 6 && locZ >= 4) {
								power = 3;
							} else if ((locY <= 9) && locY >= 8 && locZ <= 7 && locZ >= 6) {
								power = 4;
							} else if ((locY <= 9) && locY >= 8 && locZ <= 9 && locZ >= 8) {
								power = 5;
							} else if (locY <= 7 && locY >= 6 && locZ <= 2 && locZ >= 1) {
								power = 6;
							} else if ((locY <= 7) && locY >= 6 && locZ <= 4 && locZ >= 3) {
								power = 7;
							} else if ((locY <= 7) && locY >= 6 && locZ <= 6 && locZ >= 4) {
								power = 8;
							} else if ((locY <= 7) && locY >= 6 && locZ <= 7 && locZ >= 6) {
								power = 9;
							} else if ((locY <= 7) && locY >= 6 && locZ <= 9 && locZ >= 8) {
								power = 10;
							} else if (locY <= 6 && locY >= 4 && locZ <= 2 && locZ >= 1) {
								power = 11;
							} else if ((locY <= 6) && locY >= 4 && locZ <= 4 && locZ >= 3) {
								power = 12;
							} else if ((locY <= 6) && locY >= 4 && locZ <= 6 && locZ >= 4) {
								power = 13;
							} else if ((locY <= 6) && locY >= 4 && locZ <= 7 && locZ >= 6) {
								power = 14;
							} else if ((locY <= 6) && locY >= 4 && locZ <= 9 && locZ >= 8) {
								power = 15;
							} else if (locY <= 3 && locY >= 1 && locZ <= 9 && locZ >= 1) {
								power = 0;
							}
						}
						// update different textures based on power level
						{
							// The same level is written to "blockstate" (texture) and to
							// "num_power". Each write happens only if the block has that integer
							// property and the property allows the value; otherwise the state
							// stays unchanged. UPDATE_ALL notifies neighbours and sends the change to
							// clients.
							int _value = (int) power;
							BlockPos _pos = BlockPos.containing(x, y, z);
							BlockState _bs = world.getBlockState(_pos);
							if (_bs.getBlock().getStateDefinition().getProperty("blockstate") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
								world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
						}
						{
							int _value = (int) power;
							BlockPos _pos = BlockPos.containing(x, y, z);
							// The state is read again because the first write may have replaced
							// it; reusing the earlier state would overwrite the "blockstate" value
							// just set.
							BlockState _bs = world.getBlockState(_pos);
							if (_bs.getBlock().getStateDefinition().getProperty("num_power") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
								world.setBlock(_pos, _bs.setValue(_integerProp, _value), Block.UPDATE_ALL);
						}
						// get the signal name from the block entity NBT data for display
						{
							// The key is built from the level, so power 12 reads "s12m"; a missing
							// block entity or tag yields an empty label.
							signalName = getBlockNBTString(world, BlockPos.containing(x, y, z), "s" + Math.round(power) + "m");
						}
						// The § code colours the text, and true sends it to the action bar above
						// the hotbar rather than the chat.
						if (entity instanceof ServerPlayer _player)
							_player.sendSystemMessage(Component.literal("§c" + signalName), true);
						//update display block entity text if there is one attached
						if (world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x, y + 1, z);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								// Without a block entity the text is skipped, but the update below
								// is still sent.
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
						// Same steps for the block below; the four checks after it cover the
						// horizontal neighbours in +x, -x, +z and -z order.
						if (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x, y - 1, z);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
						if (world.getBlockState(BlockPos.containing(x + 1, y, z)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x + 1, y, z);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
						if (world.getBlockState(BlockPos.containing(x - 1, y, z)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x - 1, y, z);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
						if (world.getBlockState(BlockPos.containing(x, y, z + 1)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x, y, z + 1);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
						if (world.getBlockState(BlockPos.containing(x, y, z - 1)).getBlock() == RedstoneNumpadModBlocks.NUMPAD_SCREEN.get()) {
							if (!world.isClientSide()) {
								BlockPos _bp = BlockPos.containing(x, y, z - 1);
								BlockEntity _blockEntity = world.getBlockEntity(_bp);
								BlockState _bs = world.getBlockState(_bp);
								if (_blockEntity != null)
									_blockEntity.getPersistentData().putString("display_text", signalName);
								if (world instanceof Level _level)
									_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
							}
						}
					}
				}
				// SUCCESS is returned on both sides whenever a direction and entity are present,
				// even if nothing changed.
				return InteractionResult.SUCCESS;
			}
			return InteractionResult.PASS;
		}
	}

	/**
	 * Resolves which face counts as the front. A Direction-valued "facing" property is used as is;
	 * otherwise an Axis-valued "axis" property maps to its positive direction (X to EAST, Y to UP,
	 * Z to SOUTH); otherwise NORTH. With axis Z, only clicks on the south face change the level.
	 */
	private static Direction getDirectionFromBlockState(BlockState blockState) {
		// First try to find the "facing" property
		Property<?> facingProperty = getPropertyByName(blockState, "facing");
		// The raw EnumProperty is needed because the property is wildcard-typed; checking the
		// value class first keeps the cast to Direction from failing on other enums.
		if (facingProperty instanceof EnumProperty enumProperty) {
			if (enumProperty.getValueClass() == Direction.class) {
				return (Direction) blockState.getValue(enumProperty);
			}
		}
		// Try the "axis" property as a fallback
		Property<?> axisProperty = getPropertyByName(blockState, "axis");
		if (axisProperty instanceof EnumProperty axisEnum) {
			if (axisEnum.getValueClass() == Direction.Axis.class) {
				Direction.Axis axis = (Direction.Axis) blockState.getValue(axisEnum);
				return Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE);
			}
		}
		return Direction.NORTH;
	}

	/**
	 * Reads from the block entity's persistent data, where the labels and display text are kept,
	 * and returns an empty string when there is no block entity or the tag is absent.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		if (blockEntity != null) {
			CompoundTag nbt = blockEntity.getPersistentData();
			return nbt.getStringOr(tag, "");
		}
		return "";
	}

	/**
	 * Linear scan by name that returns the first match, or null, which the callers' instanceof
	 * checks treat as absent.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> prop : state.getProperties()) {
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}
}
