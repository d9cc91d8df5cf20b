/*
 * Returns the label for the numpad's signal-naming screen. As a side effect, it loads the saved
 * names for the block at x, y, z into the open menu's sixteen text fields. Each key s0m to s15m
 * written by SaveSignalsProcedure maps to the menu field with the same index, and "" stands in for
 * any missing key or block entity. A per-player text_filled flag gates the load, which is then
 * marked done and flagged for syncing.
 */
package net.quavelio.redstonenumpad.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModMenus;
import net.quavelio.redstonenumpad.network.RedstoneNumpadModVariables;

public class SetGuiTextProcedure {
	/**
	 * Returns the GUI label text and, once per player, fills the signal text fields from the block's saved names.
	 */


	public static String execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity gets an empty label and no fill.
		if (entity == null)
			return "";
		// text_filled is kept per player, not per block. Once set, later calls for any numpad skip
		// the fill until something else clears it.
		if (!entity.getData(RedstoneNumpadModVariables.PLAYER_VARIABLES).text_filled) {
			// Each field is pushed only if the entity is a player whose open menu is a
			// MenuAccessor. Example: a block whose s0m is "Lamp" sets signal0Message to "Lamp",
			// while a never-saved block sets "" in every field.
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal0Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s0m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal1Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s1m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal2Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s2m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal3Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s3m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal4Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s4m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal5Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s5m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal6Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s6m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal7Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s7m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal8Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s8m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal9Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s9m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal10Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s10m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal11Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s11m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal12Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s12m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal13Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s13m"), true);
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal14Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s14m"), true);
			// The block entity is looked up again for every field through getBlockNBTString, so
			// each value reflects whatever block entity is at the position at that moment.
			if (entity instanceof Player _player && _player.containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor _mp)
				_mp.sendMenuStateUpdate(_player, 0, "signal15Message", getBlockNBTString(world, BlockPos.containing(x, y, z), "s15m"), true);
			{
				// The flag is set even when no field was pushed, for instance when the entity is
				// not a player or its menu is not a MenuAccessor, so a later call does not retry
				// the fill.
				RedstoneNumpadModVariables.PlayerVariables _vars = entity.getData(RedstoneNumpadModVariables.PLAYER_VARIABLES);
				_vars.text_filled = true;
				// Called after changing the flag so the updated player variables are flagged for
				// syncing.
				_vars.markSyncDirty();
			}
		}
		// The same label is returned whether or not the fill ran.
		return "Here you can customize signals name.";
	}

	/**
	 * Reads one string tag from the block entity at pos, looked up fresh on each call.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		// getStringOr gives "" when the tag is absent, as on a block never saved, so a missing key
		// never yields null.
		if (blockEntity != null)
			return blockEntity.getPersistentData().getStringOr(tag, "");
		// A missing block entity also gives "", so the result can go straight into the menu field.
		return "";
	}
}
