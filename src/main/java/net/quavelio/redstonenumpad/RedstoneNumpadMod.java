/*
 * Mod entry point. The constructor attaches the deferred registers for blocks, block entity types,
 * menus and player attachment types to the mod event bus. A static subscriber registers the three
 * network payloads. Two payloads go from client to server: GUI button presses and text-box
 * changes. One goes from server to client: the player variable sync. Each payload is paired with
 * its stream codec and handler, so both sides must register the same set under the same version
 * string.
 */
package net.quavelio.redstonenumpad;

import net.quavelio.redstonenumpad.init.RedstoneNumpadModBlockEntities;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModBlocks;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModMenus;
import net.quavelio.redstonenumpad.network.MenuStateUpdateMessage;
import net.quavelio.redstonenumpad.network.NumpadGuiButtonMessage;
import net.quavelio.redstonenumpad.network.RedstoneNumpadModVariables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber
@Mod(RedstoneNumpadMod.MODID)
public class RedstoneNumpadMod {
	public static final String MODID = "redstone_numpad";

	public RedstoneNumpadMod(IEventBus modEventBus) {
		// Blocks are registered before their block entity types.
		RedstoneNumpadModBlocks.REGISTRY.register(modEventBus);
		RedstoneNumpadModBlockEntities.REGISTRY.register(modEventBus);
		RedstoneNumpadModMenus.REGISTRY.register(modEventBus);
		RedstoneNumpadModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	@SubscribeEvent
	public static void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Client and server compare this version string for the payloads registered through this
		// registrar, so changing it affects connections between sides that disagree.
		PayloadRegistrar registrar = event.registrar("1");
		// The handler named here runs on the receiving side with that side's player, so a
		// server-bound payload's handler sees the sending ServerPlayer.
		registrar.playToServer(NumpadGuiButtonMessage.TYPE, NumpadGuiButtonMessage.STREAM_CODEC, NumpadGuiButtonMessage::handleData);
		registrar.playToServer(MenuStateUpdateMessage.TYPE, MenuStateUpdateMessage.STREAM_CODEC, MenuStateUpdateMessage::handleData);
		registrar.playToClient(RedstoneNumpadModVariables.PlayerVariablesSyncMessage.TYPE, RedstoneNumpadModVariables.PlayerVariablesSyncMessage.STREAM_CODEC, RedstoneNumpadModVariables.PlayerVariablesSyncMessage::handleData);
	}
}
