package app.network.model;

/**
 * Paging of a line search, sent as "Paging"; callers leave it null to get every line.
 */
public class PagingRequest {
}
