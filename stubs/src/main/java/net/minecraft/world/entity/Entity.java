// Stand-in for the game's Entity: its level, sneaking and data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public class Entity implements IAttachmentHolder {
	private final Level level;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private boolean shiftKeyDown;

	public Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), attachment -> attachment.create(this));
	}
}
