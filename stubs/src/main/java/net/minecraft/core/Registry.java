// Stand-in for the game's Registry: named entries in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public void register(Identifier id, T value) {
		if (entries.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Duplicate registration " + id);
	}

	public T getValue(Identifier id) {
		return entries.get(id);
	}

	public Identifier getKey(T value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
