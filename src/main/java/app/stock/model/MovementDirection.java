/*
 * Direction of a stock movement: out of or into stock.
 */
package app.stock.model;

public enum MovementDirection {
    STOCKOUT,
    STOCKIN
}
