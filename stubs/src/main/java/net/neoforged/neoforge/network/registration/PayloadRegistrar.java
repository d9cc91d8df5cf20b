// Stand-in for the loader's PayloadRegistrar, and the connection: a payload is encoded, decoded, then handled.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
	private static final Map<CustomPacketPayload.Type<?>, Registration<?>> PAYLOADS = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		PAYLOADS.put(type, new Registration<>(codec, handler));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		// Shares playToServer's one map, so direction is not kept; NeoForge rejects a payload sent
		// the wrong way.
		return playToServer(type, codec, handler);
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void send(T payload, Player receiver) {
		Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type());
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		registration.codec().encode(buffer, payload);
		registration.handler().accept(registration.codec().decode(buffer), () -> receiver);
	}

	private record Registration<T>(StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
	}
}
