// Stand-in for the game's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		return (T) values.get(property);
	}

	/**
	 * Builds a new state even for a property the block lacks, whereas the game throws and reuses
	 * cached states.
	 */
	public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	@Override
	public String toString() {
		Object id = BuiltInRegistries.BLOCK.getKey(block);
		return (id == null ? "minecraft:air" : id) + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue().toString().toLowerCase()).collect(Collectors.joining(",", "[", "]"));
	}
}
