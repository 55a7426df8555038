/*
 * Result type for remote calls with three nested variants: Success holds a typed value, Failure an
 * optional message and numeric code, and Empty is one shared instance. The no-argument constructor
 * is private, and the variants reach it through the marker-taking constructor by passing null.
 * Success and Failure compare by content. Empty keeps default identity equality, which holds
 * because INSTANCE is its only instance.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public abstract class Result<T> {
    /**
     * Returned when API call is successfully complete.
     */
    public static final class Success<T> extends Result<T> {
        private final T value;

        public Success(T value) {
            super(null);
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            // Any Success with an equal value matches, whatever its type argument, so Success("a")
            // equals another Success("a").
            return this == other || (other instanceof Result.Success && Objects.equals(this.value, ((Result.Success) other).value));
        }

        @Override
        public int hashCode() {
            T value = this.value;
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + this.value + ')';
        }
    }

    /**
     * Extends the raw Result, so one Failure can stand in for a Result of any type argument.
     */
    public static final class Failure extends Result {
        private final String message;
        private final Integer code;

        public Failure() {
            // Mask 3 sets bits 1 and 2, so both message and code become null.
            this(null, null, 3, null);
        }

        public Failure(String message) {
            this(message, null);
        }

        public Failure(String message, Integer code) {
            super(null);
            this.message = message;
            this.code = code;
        }

        public Failure(String message, Integer code, int mask, DefaultConstructorMarker marker) {
            // Bit 1 replaces message with null and bit 2 replaces code with null.
            this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : code);
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            return Objects.equals(this.message, failure.message) && Objects.equals(this.code, failure.code);
        }

        @Override
        public int hashCode() {
            String message = this.message;
            int hashCode = (message == null ? 0 : message.hashCode()) * 31;
            Integer code = this.code;
            return hashCode + (code != null ? code.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Failure(message=" + this.message + ", code=" + this.code + ')';
        }
    }

    public static final class Empty extends Result {
        /**
         * Held as a single instance behind a private constructor, so callers can test for it with
         * ==.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    private Result() {
    }

    public Result(DefaultConstructorMarker marker) {
        this();
    }
}
