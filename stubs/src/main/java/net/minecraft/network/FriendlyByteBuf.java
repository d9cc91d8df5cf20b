// Stand-in for the game's FriendlyByteBuf over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		// Three ints here, where the game writes one packed long.
		source.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
		return this;
	}

	public BlockPos readBlockPos() {
		return new BlockPos(source.readInt(), source.readInt(), source.readInt());
	}

	public void writeInt(int value) {
		source.writeInt(value);
	}

	public int readInt() {
		return source.readInt();
	}

	public void writeBoolean(boolean value) {
		source.writeBoolean(value);
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}

	public void writeUtf(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		// A plain int length with no size limit.
		source.writeInt(bytes.length).writeBytes(bytes);
	}

	public String readUtf() {
		return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
	}
}
