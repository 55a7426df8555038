/*
 * Gson criteria for stock-list requests, filtering by article, warehouse location, barcode, name
 * pattern, destination warehouse and warehouse, with an optional include-stock flag. The
 * no-argument constructor starts every field null, and the setters fill all but articleId, which
 * can be given only through the seven-argument constructor. equals, hashCode and toString all
 * cover the seven fields in declaration order.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MobileStockListRequestCriteria implements ArticleSearchCriteria {

    @Expose
    @SerializedName("ArticleId")
    private String articleId;

    @Expose
    @SerializedName("WarehouseLocationId")
    private String warehouseLocationId;

    @Expose
    @SerializedName("ArticleBarcode")
    private String articleBarcode;

    @Expose
    @SerializedName("NamePattern")
    private String namePattern;

    /**
     * This is a boxed Boolean, so null means not specified and is left out of the JSON by default,
     * while an explicit false is sent.
     */
    @Expose
    @SerializedName("IncludeStock")
    private Boolean includeStock;

    @Expose
    @SerializedName("DestinationWarehouseId")
    private String destinationWarehouseId;

    @Expose
    @SerializedName("WarehouseId")
    private String warehouseId;

    /**
     * Six of the seven parameters are Strings, so swapping warehouseLocationId and warehouseId, or
     * the two warehouse ids, still compiles; callers must keep this exact order.
     */
    public MobileStockListRequestCriteria(String articleId, String warehouseLocationId,
                                          String articleBarcode, String namePattern,
                                          Boolean includeStock, String destinationWarehouseId,
                                          String warehouseId) {
        this.articleId = articleId;
        this.warehouseLocationId = warehouseLocationId;
        this.articleBarcode = articleBarcode;
        this.namePattern = namePattern;
        this.includeStock = includeStock;
        this.destinationWarehouseId = destinationWarehouseId;
        this.warehouseId = warehouseId;
    }

    public MobileStockListRequestCriteria() {
        this(null, null, null, null, null, null, null);
    }

    public final void setArticleBarcode(String articleBarcode) {
        this.articleBarcode = articleBarcode;
    }

    public final void setDestinationWarehouseId(String destinationWarehouseId) {
        this.destinationWarehouseId = destinationWarehouseId;
    }

    public final void setIncludeStock(Boolean includeStock) {
        this.includeStock = includeStock;
    }

    public final void setNamePattern(String namePattern) {
        this.namePattern = namePattern;
    }

    public final void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public final void setWarehouseLocationId(String warehouseLocationId) {
        this.warehouseLocationId = warehouseLocationId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for null; the class is final, so this is an exact-class check and equals stays
        // symmetric.
        if (!(other instanceof MobileStockListRequestCriteria)) {
            return false;
        }
        MobileStockListRequestCriteria that = (MobileStockListRequestCriteria) other;
        if (!(Objects.equals(articleId, that.articleId))) {
            return false;
        }
        if (!(Objects.equals(warehouseLocationId, that.warehouseLocationId))) {
            return false;
        }
        if (!Objects.equals(articleBarcode, that.articleBarcode)) {
            return false;
        }
        if (!Objects.equals(namePattern, that.namePattern)) {
            return false;
        }
        // null and Boolean.FALSE are not equal, so criteria with includeStock unset differ from
        // ones with it set to false.
        if (!Objects.equals(includeStock, that.includeStock)) {
            return false;
        }
        if (!Objects.equals(destinationWarehouseId, that.destinationWarehouseId)) {
            return false;
        }
        if (!Objects.equals(warehouseId, that.warehouseId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields add 0. With only includeStock set, TRUE hashes to 1231 and gives 1231 × 31 ×
        // 31 = 1182991, FALSE gives 1237 × 961 = 1188757, and null gives 0, so all three states
        // hash differently.
        int result = articleId != null ? articleId.hashCode() : 0;
        result = 31 * result + (warehouseLocationId != null ? warehouseLocationId.hashCode() : 0);
        result = 31 * result + (articleBarcode != null ? articleBarcode.hashCode() : 0);
        result = 31 * result + (namePattern != null ? namePattern.hashCode() : 0);
        result = 31 * result + (includeStock != null ? includeStock.hashCode() : 0);
        result = 31 * result + (destinationWarehouseId != null ?
                destinationWarehouseId.hashCode() : 0);
        result = 31 * result + (warehouseId != null ? warehouseId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints null fields as the text null.
        return "MobileStockListRequestCriteria(articleId=" + articleId + ", warehouseLocationId=" +
                warehouseLocationId + ", articleBarcode=" + articleBarcode + ", namePattern=" +
                namePattern + ", includeStock=" + includeStock + ", destinationWarehouseId=" +
                destinationWarehouseId + ", warehouseId=" + warehouseId + ")";
    }

}
