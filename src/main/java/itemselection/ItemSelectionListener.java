/*
 * A single callback for a tapped row; the item comes as Object, so the receiver casts it to its
 * own row type.
 */
package itemselection;

/**
 * Receives the item of a tapped row.
 */
public interface ItemSelectionListener {
    void onItemSelected(Object item);
}
