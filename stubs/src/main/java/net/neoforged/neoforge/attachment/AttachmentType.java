// Stand-in for the loader's AttachmentType: makes each holder's value on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;

public class AttachmentType<T> {
	private final Function<IAttachmentHolder, T> defaultValue;

	private AttachmentType(Function<IAttachmentHolder, T> defaultValue) {
		this.defaultValue = defaultValue;
	}

	public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValue) {
		return new Builder<>(defaultValue);
	}

	public T create(IAttachmentHolder holder) {
		return defaultValue.apply(holder);
	}

	/**
	 * Keeps just the default; the loader's builder also offers serialization options.
	 */
	public record Builder<T>(Function<IAttachmentHolder, T> defaultValue) {
		public AttachmentType<T> build() {
			return new AttachmentType<>(defaultValue);
		}
	}
}
