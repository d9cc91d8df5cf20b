// Stand-in for the game's Minecraft: the client with its own server, one level and one player on each side.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Level level = new Level(true);
	public final LocalPlayer player = new LocalPlayer(level);
	public final Level serverLevel = new Level(false);
	public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
	public AbstractContainerScreen<?> screen;
	public String overlayMessage = "";
	public int width = 427, height = 240;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void setScreen(AbstractContainerScreen<?> screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(width, height);
	}
}
