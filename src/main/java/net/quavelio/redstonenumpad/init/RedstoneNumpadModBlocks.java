/*
 * Deferred register for the mod's two blocks, numpad and numpad_screen, which RedstoneNumpadMod
 * attaches to the mod bus ahead of the block entity register. The holders resolve only after
 * registration, so get() on NUMPAD or NUMPAD_SCREEN must not run during class loading.
 */
package net.quavelio.redstonenumpad.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.quavelio.redstonenumpad.RedstoneNumpadMod;
import net.quavelio.redstonenumpad.block.NumpadBlock;
import net.quavelio.redstonenumpad.block.NumpadScreenBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RedstoneNumpadModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, RedstoneNumpadMod.MODID);
	public static final DeferredHolder<Block, Block> NUMPAD = REGISTRY.register("numpad", NumpadBlock::new);
	public static final DeferredHolder<Block, Block> NUMPAD_SCREEN = REGISTRY.register("numpad_screen", NumpadScreenBlock::new);
}
