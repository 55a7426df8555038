/*
 * Wraps the list of articles read from the "articles" JSON key; equality, hashing and the text
 * form cover that list and the "$type" value.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class MobileStockArticlesResponse {

    @Expose
    @SerializedName("$type")
    private String type;
    /**
     * Stays null when the key is missing, and the getter returns this same list, not a copy.
     */
    @Expose
    @SerializedName("articles")
    private List<Article> articles;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MobileStockArticlesResponse)) return false;
        MobileStockArticlesResponse articlesResponse = (MobileStockArticlesResponse) other;
        // List equality goes element by element in order, so each Article's full equals decides
        // whether two responses match.
        return  Objects.equals(this.type, articlesResponse.type) &&
                Objects.equals(this.articles, articlesResponse.articles);
    }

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
