package suppression;

import he.h_2;

/**
 * Attaches suppressed throwables through {@link Throwable#addSuppressed(Throwable)}.
 */
public class ThrowableSuppressor extends be.a_2 {
	@Override
	public void a(Throwable cause, Throwable exception) {
		h_2.e(cause, "cause");
		h_2.e(exception, "exception");
		cause.addSuppressed(exception);
	}
}
