/*
 * The numpad GUI's menu, built on both server and client. It has no slots and holds only the
 * player, the level, the numpad position and a map of element values. On the client,
 * sendMenuStateUpdate stores a value, can push it into the open screen, and sends
 * MenuStateUpdateMessage. On the server, the same method only stores the value, which is how
 * server-side code sees what the player typed.
 */
package net.quavelio.redstonenumpad.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModMenus;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModScreens;
import net.quavelio.redstonenumpad.network.MenuStateUpdateMessage;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class NumpadGuiMenu extends AbstractContainerMenu implements RedstoneNumpadModMenus.MenuAccessor {
	/**
	 * Keys join the element type and name with a colon; for example, type 0 and name "box1" give
	 * "0:box1". Values are stored as sent, which is Strings for text boxes.
	 */
	private final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public final int x, y, z;

	public NumpadGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(RedstoneNumpadModMenus.NUMPAD_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// The numpad's position, written by the procedure that opened the menu.
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getMenuState(int elementType, String name, T defaultValue) {
		Object value = menuState.get(elementType + ":" + name);
		// Returns defaultValue when the key is missing (value null) or holds another type; for
		// example, a stored Integer read with default "" gives "". defaultValue must not be null,
		// because getClass would throw.
		return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
	}

	@Override
	public void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
		// The value is stored first on both sides, so a later getMenuState on this side sees it at
		// once.
		menuState.put(elementType + ":" + name, elementState);
		// A change made on the client goes to the server's menu and, when asked, into the open
		// screen.
		if (player.level().isClientSide()) {
			// Only a screen that implements ScreenAccessor receives the value; any other open
			// screen is left alone.
			if (needClientUpdate && Minecraft.getInstance().screen instanceof RedstoneNumpadModScreens.ScreenAccessor accessor)
				accessor.updateMenuState(elementType, name, elementState);
			// The server handler calls this method again with false. Its level is not client-side,
			// so it only stores the value and nothing is sent back.
			ClientPacketDistributor.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState));
		}
	}
}
