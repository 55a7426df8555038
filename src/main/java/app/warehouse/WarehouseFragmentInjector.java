/*
 * Injection entry point that BaseWarehouseFragment casts its generated component to and calls.
 */
package app.warehouse;

public interface WarehouseFragmentInjector {
    void inject(WarehouseFragment fragment);
}
