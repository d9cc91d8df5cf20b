// Stand-in for the loader's ClientPacketDistributor: the client sends to its server's player.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		PayloadRegistrar.send(payload, Minecraft.getInstance().serverPlayer);
	}
}
