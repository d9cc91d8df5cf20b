/*
 * Copies the sixteen signal text fields from a player's open numpad menu into the persistent data
 * of the block entity at x, y, z. The values are stored under the keys s0m to s15m so they outlast
 * the menu. Writes happen only on the server side, followed by a block update with
 * Block.UPDATE_ALL. The player's container is then closed whichever side runs the call.
 * SetGuiTextProcedure reads the same keys back into the same menu fields, so key and field names
 * must stay in step across both procedures.
 */
package net.quavelio.redstonenumpad.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModMenus;

public class SaveSignalsProcedure {
	/**
	 * Stores the signal names from the open menu in the block's persistent data, then closes the menu.
	 */


	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before anything is written or closed.
		if (entity == null)
			return;
		// Persistent data is changed only when not on the client; a client call skips straight to
		// closing the container.
		if (!world.isClientSide()) {
			BlockPos _bp = BlockPos.containing(x, y, z);
			BlockEntity _blockEntity = world.getBlockEntity(_bp);
			// The state is read once and passed as both old and new state below, because nothing
			// here changes the block itself.
			BlockState _bs = world.getBlockState(_bp);
			// With no block entity at this position nothing is stored, but the block update below
			// is still sent.
			if (_blockEntity != null) {
				// Each value falls back to "" when the entity is not a player or its open menu is
				// not a MenuAccessor, so in that case all sixteen keys are overwritten with empty
				// strings rather than kept. Example: field signal3Message holding "Door" becomes
				// s3m = "Door".
				_blockEntity.getPersistentData().putString("s0m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal0Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s1m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal1Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s2m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal2Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s3m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal3Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s4m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal4Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s5m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal5Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s6m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal6Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s7m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal7Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s8m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal8Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s9m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal9Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s10m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal10Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s11m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal11Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s12m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal12Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s13m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal13Message", "") : "");
				_blockEntity.getPersistentData()
					.putString("s14m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal14Message", "") : "");
				// Indexes 0 through 15 give sixteen keys, matching the sixteen fields
				// SetGuiTextProcedure fills from them.
				_blockEntity.getPersistentData()
					.putString("s15m", entity instanceof Player _plr && _plr.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp ? _mp.getMenuState(0, "signal15Message", "") : "");
			}
			// Only a full Level can send the update; a plain LevelAccessor skips it. UPDATE_ALL
			// combines neighbour notification with sending the change to clients.
			if (world instanceof Level _level)
				_level.sendBlockUpdated(_bp, _bs, _bs, Block.UPDATE_ALL);
		}
		// Closing comes after the save so the values are read while the menu is still open.
		// Closing first would leave containerMenu as the player's inventory menu, which is not a
		// MenuAccessor, and every key would be saved as "".
		if (entity instanceof Player _player)
			_player.closeContainer();
	}
}
