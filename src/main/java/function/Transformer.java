/*
 * Single-method interface that maps an item of type T to a result of type R.
 */
package function;

public interface Transformer<T, R> {
    R transform(T item);
}
