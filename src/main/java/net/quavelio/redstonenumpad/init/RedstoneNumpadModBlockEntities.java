/*
 * Registers two block entity types under the "redstone_numpad" namespace through a deferred
 * register, each built lazily from its block holder and constructor reference. When capabilities
 * are registered, both types are exposed as sided item handlers by wrapping the block entity as a
 * sided container. The capability handlers call get() on the holders, so they expect the types to
 * be registered by the time that event fires.
 */
package net.quavelio.redstonenumpad.init;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.quavelio.redstonenumpad.block.entity.NumpadBlockEntity;
import net.quavelio.redstonenumpad.block.entity.NumpadScreenBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

@EventBusSubscriber
public class RedstoneNumpadModBlockEntities {
	/**
	 * NUMPAD and NUMPAD_SCREEN call register(), which uses this field, so it must stay declared
	 * above them; static fields initialise in textual order.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "redstone_numpad");
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NumpadBlockEntity>> NUMPAD = register("numpad", RedstoneNumpadModBlocks.NUMPAD, NumpadBlockEntity::new);
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NumpadScreenBlockEntity>> NUMPAD_SCREEN = register("numpad_screen", RedstoneNumpadModBlocks.NUMPAD_SCREEN, NumpadScreenBlockEntity::new);

	private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> register(String registryname, DeferredHolder<Block, Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
		// Resolving block.get() inside the supplier defers it until registration runs, when the
		// block holder is bound; calling it while the static fields initialise would be too early.
		return REGISTRY.register(registryname, () -> new BlockEntityType<T>(supplier, block.get()));
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The cast requires each of these block entities to implement WorldlyContainer; the
		// wrapper is given the queried side so that container's per-side slot rules decide which
		// slots are reachable.
		event.registerBlockEntity(Capabilities.Item.BLOCK, NUMPAD.get(), (blockEntity, side) -> new WorldlyContainerWrapper((WorldlyContainer) blockEntity, side));
		event.registerBlockEntity(Capabilities.Item.BLOCK, NUMPAD_SCREEN.get(), (blockEntity, side) -> new WorldlyContainerWrapper((WorldlyContainer) blockEntity, side));
	}
}
