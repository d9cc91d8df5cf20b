// Stand-in for the game's WorldlyContainer, with the Container members that item transfer uses.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer {
	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	int[] getSlotsForFace(Direction side);

	boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction);

	boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction);
}
