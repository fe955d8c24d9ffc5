/*
 * Serializable holder of a submitted search query string.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class SearchQuerySubmitted implements Serializable {
    public String query;

    public SearchQuerySubmitted(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
