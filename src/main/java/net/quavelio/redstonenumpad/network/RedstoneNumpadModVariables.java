/*
 * Per-player data held in a NeoForge attachment, here a single text_filled flag, plus the payload
 * that mirrors it from server to client. Server code changes the field on
 * getData(PLAYER_VARIABLES) and then calls markSyncDirty, which sends the whole value set to that
 * player. The client handler then overwrites its own copy. The attachment type is built without a
 * serializer, so the value is held only in memory.
 */
package net.quavelio.redstonenumpad.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.quavelio.redstonenumpad.RedstoneNumpadMod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class RedstoneNumpadModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, RedstoneNumpadMod.MODID);
	/**
	 * The factory receives the holder, so each PlayerVariables instance knows which player
	 * markSyncDirty should send to.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.builder(PlayerVariables::new).build());

	public static class PlayerVariables {
		private final IAttachmentHolder holder;
		public boolean text_filled = false;

		public PlayerVariables(IAttachmentHolder holder) {
			this.holder = holder;
		}

		/**
		 * Sends the server's values to that player's client. On the client there is nothing to
		 * send.
		 */
		public void markSyncDirty() {
			// The message copies text_filled at the time of the call, so fields must be set before
			// calling this. Each call sends a packet immediately.
			if (holder instanceof ServerPlayer player)
				PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(text_filled));
		}
	}

	public record PlayerVariablesSyncMessage(boolean text_filled) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(RedstoneNumpadMod.MODID, "player_variables_sync"));
		/**
		 * One boolean on the wire. A new field needs changes to the record, this codec and
		 * handleData together.
		 */
		public static final StreamCodec<FriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeBoolean(message.text_filled), buffer -> new PlayerVariablesSyncMessage(buffer.readBoolean()));

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(PlayerVariablesSyncMessage message, IPayloadContext context) {
			// Registered as playToClient, so context.player() is the local player. getData creates
			// the default attachment if none exists yet, so a sync that arrives first still lands.
			context.player().getData(PLAYER_VARIABLES).text_filled = message.text_filled;
		}
	}
}
