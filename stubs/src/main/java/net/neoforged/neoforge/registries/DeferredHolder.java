// Stand-in for the loader's DeferredHolder: a registry entry looked up by name once registered.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final Registry<R> registry;
	private final Identifier id;

	public DeferredHolder(Registry<R> registry, Identifier id) {
		this.registry = registry;
		this.id = id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		return (T) Objects.requireNonNull(registry.getValue(id), () -> "Not registered yet: " + id);
	}
}
