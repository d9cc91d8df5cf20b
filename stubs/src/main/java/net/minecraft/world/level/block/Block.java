// Stand-in for the game's Block: its state definition and default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
	/** Notify the neighbours and send the change to clients. */
	public static final int UPDATE_ALL = 3;

	protected final StateDefinition stateDefinition;
	private final BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
		createBlockStateDefinition(builder);
		stateDefinition = new StateDefinition(builder.properties);
		// Each property starts at its first possible value.
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		builder.properties.forEach(property -> values.put(property, property.getPossibleValues().get(0)));
		defaultBlockState = new BlockState(this, values);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	public StateDefinition getStateDefinition() {
		return stateDefinition;
	}

	public BlockState defaultBlockState() {
		return defaultBlockState;
	}
}
