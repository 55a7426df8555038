/*
 * The TypeToken carries the generic type, so Gson reads the array back as a List of String; a list
 * of A and B is stored as ["A","B"] and read back in that order.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of strings (the barcodes of a line) as a JSON array; null stays null both ways.
 */
public class StringListConverter {

    private final Gson gson = new Gson();

    public String fromList(List<String> list) {
        return list == null ? null : gson.toJson(list);
    }

    public List<String> toList(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }
}
