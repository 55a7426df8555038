/*
 * A serializable record of one article's stock quantity at a location, filled by Gson from the
 * fields itemId and quantity.
 */
package stock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The stock of one article at a location.
 */
public class ArticleStock implements Serializable {

    @Expose
    @SerializedName("itemId")
    private String itemId;

    /**
     * A missing quantity in the JSON leaves 0.
     */
    @Expose
    @SerializedName("quantity")
    private int quantity;

    public String getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }
}
