// Stand-in for the loader's PacketDistributor: the server sends to the client's player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		PayloadRegistrar.send(payload, Minecraft.getInstance().player);
	}
}
