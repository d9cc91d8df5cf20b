// Stand-in for the loader's IAttachmentHolder.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
	<T> T getData(Supplier<AttachmentType<T>> type);
}
