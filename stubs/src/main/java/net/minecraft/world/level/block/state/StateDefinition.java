// Stand-in for the game's StateDefinition: a block's properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition {
	private final List<Property<?>> properties;

	public StateDefinition(List<Property<?>> properties) {
		this.properties = properties;
	}

	public Property<?> getProperty(String name) {
		return properties.stream().filter(property -> property.getName().equals(name)).findFirst().orElse(null);
	}

	public static class Builder<O, S> {
		public final List<Property<?>> properties = new ArrayList<>();

		/**
		 * Adds with no checks; the game's Builder throws on a duplicate property name.
		 */
		public Builder<O, S> add(Property<?>... properties) {
			this.properties.addAll(Arrays.asList(properties));
			return this;
		}
	}
}
