/*
 * Client-only subscriber that binds the numpad menu type to its screen constructor during menu
 * screen registration, and declares a callback interface for pushing element state to a screen.
 */
package net.quavelio.redstonenumpad.init;

import net.quavelio.redstonenumpad.client.gui.NumpadGuiScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(Dist.CLIENT)
public class RedstoneNumpadModScreens {
	public interface ScreenAccessor {
		public void updateMenuState(int elementType, String name, Object elementState);

	}

	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(RedstoneNumpadModMenus.NUMPAD_GUI.get(), NumpadGuiScreen::new);
	}
}
