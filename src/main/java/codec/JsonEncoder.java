/*
 * encode returns its argument unchanged, so null in gives null out.
 */
package codec;

/**
 * Gives SettingsPresenter the JSON of a configuration QR code. The code carries that JSON as plain
 * text, so it is passed on as it is.
 */
public class JsonEncoder {

    public String encode(String text) {
        return text;
    }
}
