/*
 * A plain block with no state properties and no redstone behaviour; it exists to carry a
 * NumpadScreenBlockEntity, where the numpad's procedure writes the text to show.
 */
package net.quavelio.redstonenumpad.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.quavelio.redstonenumpad.block.entity.NumpadScreenBlockEntity;

public class NumpadScreenBlock extends Block implements EntityBlock {
	public NumpadScreenBlock() {
		super(BlockBehaviour.Properties.of());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Uses the screen's own block entity type, so code can tell screens apart from numpads by
		// their entity class.
		return new NumpadScreenBlockEntity(pos, state);
	}
}
