package app.articles.model;

import he.h_2;

import java.util.List;

/**
 * This wraps the article list. Equality and hash use the type tag and the list, and the list
 * result depends on element order and on Article equality.
 */
public final class MobileStockArticlesResponse {

    @db.a_2
    @db.c_2("$type")
    private String type;
    @db.a_2
    @db.c_2("articles")
    private List<Article> articles;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MobileStockArticlesResponse)) return false;
        MobileStockArticlesResponse articlesResponse = (MobileStockArticlesResponse) other;
        return  h_2.a(this.type, articlesResponse.type) &&
                h_2.a(this.articles, articlesResponse.articles);
    }

    /**
     * The stored list is returned as is and may be null.
     */
    public final List<Article> getArticles() {
        return this.articles;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.articles == null ? 0 : this.articles.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MobileStockArticlesResponse(type=" + this.type + ", articles=" + this.articles + ")";
    }
}
