/*
 * Gson criteria for one warehouse, with flags choosing related data. The constructor always
 * creates a default WarehouseIncludes, so includes is non-null unless setIncludes(null) is called.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarehouseRequestCriteria implements ArticleSearchCriteria {
    @SerializedName(value = "WarehouseId")
    @Expose
    private String warehouseId;

    @SerializedName(value = "Includes")
    @Expose
    private WarehouseIncludes includes;

    public WarehouseRequestCriteria() {
        this.includes = new WarehouseIncludes();
    }

    public static class WarehouseIncludes {
        @SerializedName(value = "Locations")
        @Expose
        private boolean locations;   // Berücksichtigt Lagerorte in der Anfrage

        @SerializedName(value = "Stocks")
        @Expose
        private boolean stocks;

        @SerializedName(value = "ArticleStockCount")
        @Expose
        private boolean articleStockCount;

        /**
         * The defaults ask for locations and article stock counts but not stocks; only stocks has
         * a setter, so the other two keep these values.
         */
        public WarehouseIncludes() {
            this.locations = true;
            this.stocks = false;
            this.articleStockCount = true;
        }

        public void setStocks(boolean stocks) {
            this.stocks = stocks;
        }
    }

    public void setIncludes(WarehouseIncludes includes) {
        this.includes = includes;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
}
