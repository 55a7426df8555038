/*
 * Holds an article group as read from JSON, with equals, hashCode and toString each covering all
 * nine fields in the same order. Only the code and id have getters; the other fields are reachable
 * only through equality, hashing and the text form.
 */
package app.articles.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ArticleGroup {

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

    /**
     * Typed as Object, so Gson fills this and the two image fields with its generic form of
     * whatever JSON value arrives, a map, list, string, number or boolean, and equality then rests
     * on that form's equals.
     */
    @Expose
    @SerializedName("articles")
    private Object articles;

    @Expose
    @SerializedName("image")
    private Object image;

    @Expose
    @SerializedName("imageUrl")
    private Object imageUrl;

    /**
     * Boxed Boolean, so a missing key leaves it null rather than false, and null and false count
     * as different in equals.
     */
    @Expose
    @SerializedName("blocked")
    private Boolean blocked;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleGroup)) return false;
        ArticleGroup articleGroup = (ArticleGroup) other;
        // Every field goes through Objects.equals, so nulls on both sides match while a null on
        // only one side fails the comparison.
        return  Objects.equals(this.type, articleGroup.type) &&
                Objects.equals(this.id, articleGroup.id) &&
                Objects.equals(this.code, articleGroup.code) &&
                Objects.equals(this.name, articleGroup.name) &&
                Objects.equals(this.description, articleGroup.description) &&
                Objects.equals(this.articles, articleGroup.articles) &&
                Objects.equals(this.image, articleGroup.image) &&
                Objects.equals(this.imageUrl, articleGroup.imageUrl) &&
                Objects.equals(this.blocked, articleGroup.blocked);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + (this.code == null ? 0 : this.code.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.articles == null ? 0 : this.articles.hashCode());
        result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
        result = result * 31 + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
        result = result * 31 + (this.blocked == null ? 0 : this.blocked.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field, printing null ones as null.
        return "ArticleGroup(type=" + this.type + ", id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", description=" + this.description + ", articles=" + this.articles + ", image=" + this.image + ", imageUrl=" + this.imageUrl + ", blocked=" + this.blocked + ")";
    }

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }
}
