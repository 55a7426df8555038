/*
 * A one-argument function type that also counts as a Kotlin Function returning R.
 */
package app.function;

public interface ArgFunction<P1, R> extends kotlin.Function<R> {
    R apply(P1 arg);
}
