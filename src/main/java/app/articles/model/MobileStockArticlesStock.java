/*
 * Records one article's stock at one warehouse location as read from JSON: ids for the record,
 * warehouse and location, plus minimum, maximum and current quantity. Only the current quantity
 * and location id have getters; equals, hashCode and toString each cover all seven fields.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MobileStockArticlesStock {

    @Expose
    @SerializedName("$type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("warehouseId")
    private String warehouseId;

    @Expose
    @SerializedName("warehouseLocationId")
    private String warehouseLocationId;

    /**
     * The three quantities are boxed Integers, so an absent key leaves them null; code that
     * unboxes getCurrentQuantity into an int must handle null first.
     */
    @Expose
    @SerializedName("minQuantity")
    private Integer minQuantity;

    @Expose
    @SerializedName("maxQuantity")
    private Integer maxQuantity;

    @Expose
    @SerializedName("currentQuantity")
    private Integer currentQuantity;

    public final Integer getCurrentQuantity() {
        return this.currentQuantity;
    }

    public final String getWarehouseLocationId() {
        return this.warehouseLocationId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MobileStockArticlesStock)) return false;
        MobileStockArticlesStock stock = (MobileStockArticlesStock) other;
        // Two stock records match only if all seven fields match, so the same location with a
        // changed current quantity counts as a different record.
        return  Objects.equals(this.type, stock.type) &&
                Objects.equals(this.id, stock.id) &&
                Objects.equals(this.warehouseId, stock.warehouseId) &&
                Objects.equals(this.warehouseLocationId, stock.warehouseLocationId) &&
                Objects.equals(this.minQuantity, stock.minQuantity) &&
                Objects.equals(this.maxQuantity, stock.maxQuantity) &&
                Objects.equals(this.currentQuantity, stock.currentQuantity);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Same 31-multiplier fold in the order equals uses, null as 0; e.g. with only id set, its
        // hash is still multiplied by 31 five more times, wrapping as int arithmetic does.
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.warehouseId == null ? 0 : this.warehouseId.hashCode());
        result = result * 31 + (this.warehouseLocationId == null ? 0 : this.warehouseLocationId.hashCode());
        result = result * 31 + (this.minQuantity == null ? 0 : this.minQuantity.hashCode());
        result = result * 31 + (this.maxQuantity == null ? 0 : this.maxQuantity.hashCode());
        result = result * 31 + (this.currentQuantity == null ? 0 : this.currentQuantity.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MobileStockArticlesStock(type=" + this.type + ", id=" + this.id + ", warehouseId=" + this.warehouseId + ", warehouseLocationId=" + this.warehouseLocationId + ", minQuantity=" + this.minQuantity + ", maxQuantity=" + this.maxQuantity + ", currentQuantity=" + this.currentQuantity + ")";
    }
}
