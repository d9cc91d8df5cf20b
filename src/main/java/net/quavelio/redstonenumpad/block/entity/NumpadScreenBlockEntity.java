package net.quavelio.redstonenumpad.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModBlockEntities;

/**
 * The same slots and update packet as the numpad's; the procedure writes the shown name into
 * "display_text".
 */
public class NumpadScreenBlockEntity extends NumpadBlockEntity {
	public NumpadScreenBlockEntity(BlockPos position, BlockState state) {
		super(RedstoneNumpadModBlockEntities.NUMPAD_SCREEN.get(), position, state);
	}
}
