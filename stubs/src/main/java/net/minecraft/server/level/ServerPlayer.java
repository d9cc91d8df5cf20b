// Stand-in for the game's ServerPlayer: opens menus on both sides and sends messages to its client.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class ServerPlayer extends Player {
	private int containerCounter;

	public ServerPlayer(Level level) {
		super(level);
	}

	/** Builds the server's menu, then the client's through its menu type with the position, and opens its screen. */
	public void openMenu(MenuProvider provider, BlockPos pos) {
		containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player.containerMenu = containerMenu.getType().create(containerCounter, minecraft.player.getInventory(), new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
		minecraft.setScreen(RegisterMenuScreensEvent.create(minecraft.player.containerMenu, minecraft.player.getInventory(), provider.getDisplayName()));
	}

	/** An overlay message goes to the client's action bar; chat is not shown by this stand-in. */
	public void sendSystemMessage(Component message, boolean overlay) {
		if (overlay)
			Minecraft.getInstance().overlayMessage = message.getString();
	}
}
