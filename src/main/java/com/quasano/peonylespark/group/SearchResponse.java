package com.quasano.peonylespark.group;

/**
 * Fills the search results like any group list; a new query (forceRefresh) replaces the rows.
 */
class SearchResponse extends GroupListResponseHandler {
    SearchResponse(GroupSearchFragment fragment, boolean forceRefresh) {
        super(fragment, forceRefresh);
    }
}
