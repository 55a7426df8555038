package app.model;

/**
 * The criteria part of a request body; each criteria class serialises its own fields.
 */
public interface ArticleSearchCriteria {
}
