/*
 * Client-to-server payload for a button press in the numpad GUI. It carries the button index and
 * the numpad's block coordinates as four ints. On arrival, the server runs the matching action for
 * the sending player in that player's current level. Only index 0 has an action: it runs
 * SaveSignalsProcedure at those coordinates.
 */
package net.quavelio.redstonenumpad.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.quavelio.redstonenumpad.RedstoneNumpadMod;
import net.quavelio.redstonenumpad.procedures.SaveSignalsProcedure;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record NumpadGuiButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	public static final Type<NumpadGuiButtonMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(RedstoneNumpadMod.MODID, "numpad_gui_buttons"));
	public static final StreamCodec<FriendlyByteBuf, NumpadGuiButtonMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, buffer -> new NumpadGuiButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<NumpadGuiButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(NumpadGuiButtonMessage message, IPayloadContext context) {
		handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z);
	}

	/**
	 * Any buttonID other than 0 does nothing. The coordinates are resolved in entity.level(), so
	 * they refer to the dimension the player is in when the packet is handled.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Button 0 is Save.
		if (buttonID == 0)
			SaveSignalsProcedure.execute(entity.level(), x, y, z, entity);
	}
}
