/*
 * A single callback that carries each scanned code as a string.
 */
package barcodeinput;

/**
 * Receives the codes of the hardware scanner.
 */
public interface BarcodeInputView {
    void onBarcodeScanned(String code);
}
