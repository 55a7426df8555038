package app.articles.model;

import he.h_2;

/**
 * The quantities are boxed Integers that may be null. Unboxing getCurrentQuantity into an int can
 * throw NullPointerException.
 */
public final class MobileStockArticlesStock {

    @db.a_2
    @db.c_2("$type")
    private String type;

    @db.a_2
    @db.c_2("id")
    private String id;

    @db.a_2
    @db.c_2("warehouseId")
    private String warehouseId;

    @db.a_2
    @db.c_2("warehouseLocationId")
    private String warehouseLocationId;

    @db.a_2
    @db.c_2("minQuantity")
    private Integer minQuantity;

    @db.a_2
    @db.c_2("maxQuantity")
    private Integer maxQuantity;

    @db.a_2
    @db.c_2("currentQuantity")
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
        // All seven fields are compared. Two records with the same id but different quantities are
        // unequal.
        return  h_2.a(this.type, stock.type) &&
                h_2.a(this.id, stock.id) &&
                h_2.a(this.warehouseId, stock.warehouseId) &&
                h_2.a(this.warehouseLocationId, stock.warehouseLocationId) &&
                h_2.a(this.minQuantity, stock.minQuantity) &&
                h_2.a(this.maxQuantity, stock.maxQuantity) &&
                h_2.a(this.currentQuantity, stock.currentQuantity);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash uses the same fold as the other models: result * 31 + field hash, with null as
        // 0. For example, hashes 1, 0, 0 give ((0*31+1)*31+0)*31+0 = 961.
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
