// Stand-in for the loader's Capabilities: the item handler of a block.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

public class Capabilities {
	public static class Item {
		public static final BlockCapability<WorldlyContainerWrapper, Direction> BLOCK = new BlockCapability<>();
	}
}
