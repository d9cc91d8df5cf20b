/*
 * Registers the numpad_gui menu type and declares MenuAccessor, the interface through which
 * packets and screens read and write a menu's per-element state. IMenuTypeExtension.create makes
 * the client build the menu from the extra data sent with the open request, and NumpadGuiMenu's
 * constructor reads the block position from that data.
 */
package net.quavelio.redstonenumpad.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.quavelio.redstonenumpad.RedstoneNumpadMod;
import net.quavelio.redstonenumpad.world.inventory.NumpadGuiMenu;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RedstoneNumpadModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.MENU, RedstoneNumpadMod.MODID);
	public static final DeferredHolder<MenuType<?>, MenuType<NumpadGuiMenu>> NUMPAD_GUI = REGISTRY.register("numpad_gui", () -> IMenuTypeExtension.create(NumpadGuiMenu::new));

	/**
	 * State of a menu's elements, keyed by element type and name (type 0 is a text box holding a
	 * String).
	 */
	public interface MenuAccessor {
		<T> T getMenuState(int elementType, String name, T defaultValue);

		/**
		 * needClientUpdate asks the implementation to also push the value into the open client
		 * screen. MenuStateUpdateMessage passes false when it applies a client's change on the
		 * server.
		 */
		void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate);
	}
}
