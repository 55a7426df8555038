/*
 * Holds one article as read from JSON, each field filled from the key named in its
 * @SerializedName, including its group and a list of per-location stock entries. equals and
 * hashCode walk the same ten fields in the same order, so two articles are equal and hash alike
 * only when every field matches, nulls included, and toString shows just the name.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class Article {

    @Expose
    @SerializedName("$type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("price")
    private Float price;

    @Expose
    @SerializedName("articleGroup")
    private ArticleGroup articleGroup;

    @Expose
    @SerializedName("barcode")
    private String barcode;

    @Expose
    @SerializedName("unitOfMeasureId")
    private String unitOfMeasureId;

    /**
     * Each entry is one stock record for this article; the getter hands back this same list
     * reference, so changes made through it show up in the Article and in its equals and hashCode.
     */
    @Expose
    @SerializedName("mobileStockArticleStocks")
    private List<MobileStockArticlesStock> mobileStockArticleStocks;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Article)) return false;
        Article article = (Article) other;
        // Objects.equals treats two nulls as equal, so an article missing a price matches another
        // missing a price; the list and the group compare by their own equals.
        return  Objects.equals(this.type, article.type) &&
                Objects.equals(this.id, article.id) &&
                Objects.equals(this.code, article.code) &&
                Objects.equals(this.name, article.name) &&
                Objects.equals(this.description, article.description) &&
                Objects.equals(this.price, article.price) &&
                Objects.equals(this.articleGroup, article.articleGroup) &&
                Objects.equals(this.barcode, article.barcode) &&
                Objects.equals(this.unitOfMeasureId, article.unitOfMeasureId) &&
                Objects.equals(this.mobileStockArticleStocks, article.mobileStockArticleStocks);
    }

    public final ArticleGroup getArticleGroup() {
        return this.articleGroup;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }

    public final List<MobileStockArticlesStock> getMobileStockArticleStocks() {
        return this.mobileStockArticleStocks;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnitOfMeasureId() {
        return this.unitOfMeasureId;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each step multiplies the running total by 31 and adds the field's hash, with 0 for null;
        // e.g. with type null and id "a", the total is 0, then 0*31+97=97 before code is folded
        // in.
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.code == null ? 0 : this.code.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.price == null ? 0 : this.price.hashCode());
        result = result * 31 + (this.articleGroup == null ? 0 : this.articleGroup.hashCode());
        result = result * 31 + (this.barcode == null ? 0 : this.barcode.hashCode());
        result = result * 31 + (this.unitOfMeasureId == null ? 0 : this.unitOfMeasureId.hashCode());
        result = result * 31 + (this.mobileStockArticleStocks == null ? 0 : this.mobileStockArticleStocks.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null name into the text "null" instead of throwing, so an unnamed
        // article still prints.
        return String.valueOf(this.name);
    }
}
