package app.articles.model;

import he.h_2;

import java.util.List;

/**
 * Equality and hash cover all ten fields, including the nested group and the stock list. Two
 * articles that differ only in stock quantity are therefore unequal.
 */
public final class Article {

    @db.a_2
    @db.c_2("$type")
    private String type;

    @db.a_2
    @db.c_2("id")
    private String id;

    @db.a_2
    @db.c_2("code")
    private String code;

    @db.a_2
    @db.c_2("name")
    private String name;

    @db.a_2
    @db.c_2("description")
    private String description;

    @db.a_2
    @db.c_2("price")
    private Float price;

    @db.a_2
    @db.c_2("articleGroup")
    private ArticleGroup articleGroup;

    @db.a_2
    @db.c_2("barcode")
    private String barcode;

    @db.a_2
    @db.c_2("unitOfMeasureId")
    private String unitOfMeasureId;

    @db.a_2
    @db.c_2("mobileStockArticleStocks")
    private List<MobileStockArticlesStock> mobileStockArticleStocks;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Article)) return false;
        Article article = (Article) other;
        return  h_2.a(this.type, article.type) &&
                h_2.a(this.id, article.id) &&
                h_2.a(this.code, article.code) &&
                h_2.a(this.name, article.name) &&
                h_2.a(this.description, article.description) &&
                h_2.a(this.price, article.price) &&
                h_2.a(this.articleGroup, article.articleGroup) &&
                h_2.a(this.barcode, article.barcode) &&
                h_2.a(this.unitOfMeasureId, article.unitOfMeasureId) &&
                h_2.a(this.mobileStockArticleStocks, article.mobileStockArticleStocks);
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

    /**
     * The stored list itself is returned, not a copy, and it may be null.
     */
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
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.code == null ? 0 : this.code.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        // Float.hashCode works on the bit pattern, so prices of 0.0f and -0.0f hash differently.
        result = result * 31 + (this.price == null ? 0 : this.price.hashCode());
        // This part of the hash comes from ArticleGroup.hashCode, so any change there changes the
        // article hash as well.
        result = result * 31 + (this.articleGroup == null ? 0 : this.articleGroup.hashCode());
        result = result * 31 + (this.barcode == null ? 0 : this.barcode.hashCode());
        result = result * 31 + (this.unitOfMeasureId == null ? 0 : this.unitOfMeasureId.hashCode());
        result = result * 31 + (this.mobileStockArticleStocks == null ? 0 : this.mobileStockArticleStocks.hashCode());
        return result;
    }

    /**
     * Only the name is returned. String.valueOf gives the text "null" for a missing name instead
     * of throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(this.name);
    }
}
