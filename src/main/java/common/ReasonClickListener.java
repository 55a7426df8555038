/*
 * One callback that hands over the tapped item, typed only as Object.
 */
package common;

/**
 * Receives the item of a tapped list row.
 */
public interface ReasonClickListener {
    void onItemClicked(Object item);
}
