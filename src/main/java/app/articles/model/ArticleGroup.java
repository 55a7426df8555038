package app.articles.model;

import he.h_2;

/**
 * This is a value type. equals, hashCode and toString all cover the same nine fields in the same
 * order, so a new field must go into all three.
 */
public final class ArticleGroup {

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
    @db.c_2("articles")
    private Object articles;

    @db.a_2
    @db.c_2("image")
    private Object image;

    @db.a_2
    @db.c_2("imageUrl")
    private Object imageUrl;

    @db.a_2
    @db.c_2("blocked")
    private Boolean blocked;


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null before the cast.
        if (!(other instanceof ArticleGroup)) return false;
        ArticleGroup articleGroup = (ArticleGroup) other;
        return  h_2.a(this.type, articleGroup.type) &&
                h_2.a(this.id, articleGroup.id) &&
                h_2.a(this.code, articleGroup.code) &&
                h_2.a(this.name, articleGroup.name) &&
                h_2.a(this.description, articleGroup.description) &&
                h_2.a(this.articles, articleGroup.articles) &&
                h_2.a(this.image, articleGroup.image) &&
                h_2.a(this.imageUrl, articleGroup.imageUrl) &&
                h_2.a(this.blocked, articleGroup.blocked);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash starts at 0 and folds each field as result * 31 + field hash, with null
        // counting as 0. For example, field hashes 2 then 3 give (0*31+2)*31+3 = 65.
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
        return "ArticleGroup(type=" + this.type + ", id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", description=" + this.description + ", articles=" + this.articles + ", image=" + this.image + ", imageUrl=" + this.imageUrl + ", blocked=" + this.blocked + ")";
    }

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }
}
