package suppression;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches suppressed throwables through {@link Throwable#addSuppressed(Throwable)}.
 */
public class ThrowableSuppressor extends PlatformImplementations {
	@Override
	public void addSuppressed(Throwable cause, Throwable exception) {
		Intrinsics.checkNotNullParameter(cause, "cause");
		Intrinsics.checkNotNullParameter(exception, "exception");
		cause.addSuppressed(exception);
	}
}
