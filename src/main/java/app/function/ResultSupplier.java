/*
 * A zero-argument function type producing R, also typed as a Kotlin Function.
 */
package app.function;

public interface ResultSupplier<R> extends kotlin.Function<R> {
    R compute();
}
