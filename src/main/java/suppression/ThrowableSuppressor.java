/*
 * Overrides the Kotlin runtime's platform addSuppressed hook to call Java's
 * Throwable.addSuppressed directly, after rejecting a null cause or exception with
 * NullPointerException.
 */
package suppression;

import kotlin.internal.PlatformImplementations;
import java.util.Objects;

/**
 * Attaches suppressed throwables through {@link Throwable#addSuppressed(Throwable)}.
 */
public class ThrowableSuppressor extends PlatformImplementations {
	@Override
	public void addSuppressed(Throwable cause, Throwable exception) {
		Objects.requireNonNull(cause, "cause");
		Objects.requireNonNull(exception, "exception");
		cause.addSuppressed(exception);
	}
}
