// Stand-in for the game's Player: its inventory and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu containerMenu;

	protected Player(Level level) {
		super(level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Closing on either side closes the menu on both and the client's screen. */
	public void closeContainer() {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player.containerMenu = null;
		minecraft.serverPlayer.containerMenu = null;
		minecraft.setScreen(null);
	}
}
