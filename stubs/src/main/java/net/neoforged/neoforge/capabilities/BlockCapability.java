// Stand-in for the loader's BlockCapability: the providers registered for each block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockCapability<T, C> {
	public final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new HashMap<>();
}
