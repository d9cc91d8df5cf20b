// Stand-in for the game's CompoundTag: named strings and nested tags.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
	private final Map<String, Object> tags = new TreeMap<>();

	public String getStringOr(String key, String defaultValue) {
		return tags.get(key) instanceof String value ? value : defaultValue;
	}

	public void putString(String key, String value) {
		tags.put(key, value);
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
	}

	public void put(String key, CompoundTag value) {
		tags.put(key, value);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}

	@Override
	public String toString() {
		// Prints a Java map with sorted keys, not the game's SNBT text.
		return tags.toString();
	}
}
