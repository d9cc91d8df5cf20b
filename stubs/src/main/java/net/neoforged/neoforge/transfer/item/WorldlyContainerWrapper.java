// Stand-in for the loader's WorldlyContainerWrapper: moves items through the slots a container opens on one side.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WorldlyContainerWrapper {
	private final WorldlyContainer container;
	private final Direction side;

	public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {
		this.container = container;
		this.side = side;
	}

	/** Returns how many of the stack went in. */
	public int insert(ItemStack stack) {
		// Slots change at once in this stub, while the loader's item handlers take a transaction
		// and apply nothing until it commits.
		int left = stack.getCount();
		for (int slot : container.getSlotsForFace(side)) {
			ItemStack held = container.getItem(slot);
			if (left > 0 && (held.isEmpty() || held.getItem().equals(stack.getItem())) && container.canPlaceItemThroughFace(slot, stack, side)) {
				int moved = Math.min(left, stack.getMaxStackSize() - held.getCount());
				container.setItem(slot, new ItemStack(stack.getItem(), held.getCount() + moved));
				left -= moved;
			}
		}
		return stack.getCount() - left;
	}

	/** Takes up to amount items of the first kind found. */
	public ItemStack extract(int amount) {
		Item item = null;
		int taken = 0;
		for (int slot : container.getSlotsForFace(side)) {
			ItemStack held = container.getItem(slot);
			if (taken < amount && !held.isEmpty() && (item == null || held.getItem().equals(item)) && container.canTakeItemThroughFace(slot, held, side)) {
				item = held.getItem();
				int moved = Math.min(amount - taken, held.getCount());
				container.setItem(slot, new ItemStack(item, held.getCount() - moved));
				taken += moved;
			}
		}
		return taken == 0 ? ItemStack.EMPTY : new ItemStack(item, taken);
	}

	public int count() {
		int count = 0;
		for (int slot : container.getSlotsForFace(side))
			count += container.getItem(slot).getCount();
		return count;
	}
}
