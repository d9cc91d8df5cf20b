/*
 * Client-to-server payload that copies one text-box value into the server's open menu. The codec
 * writes the element type as an int and then the name and the state as UTF strings. handleData
 * hands them to the player's current menu when that menu implements MenuAccessor.
 */
package net.quavelio.redstonenumpad.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.quavelio.redstonenumpad.RedstoneNumpadMod;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModMenus;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries one menu state update from the client to the server's copy of the open menu. The only
 * elements are text boxes, so the state is a String.
 */
public record MenuStateUpdateMessage(int elementType, String name, Object elementState) implements CustomPacketPayload {
	public static final Type<MenuStateUpdateMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(RedstoneNumpadMod.MODID, "menu_state_update"));
	public static final StreamCodec<FriendlyByteBuf, MenuStateUpdateMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
		buffer.writeInt(message.elementType);
		buffer.writeUtf(message.name);
		// The cast throws ClassCastException for any state that is not a String, so only text-box
		// values can be encoded.
		buffer.writeUtf((String) message.elementState);
	}, buffer -> new MenuStateUpdateMessage(buffer.readInt(), buffer.readUtf(), buffer.readUtf()));

	@Override
	public Type<MenuStateUpdateMessage> type() {
		return TYPE;
	}

	public static void handleData(MenuStateUpdateMessage message, IPayloadContext context) {
		// If the player has closed the menu or opened another kind, the update is dropped.
		// needClientUpdate is false because the value came from the client's own screen.
		if (context.player().containerMenu instanceof RedstoneNumpadModMenus.MenuAccessor menu)
			menu.sendMenuStateUpdate(context.player(), message.elementType, message.name, message.elementState, false);
	}
}
