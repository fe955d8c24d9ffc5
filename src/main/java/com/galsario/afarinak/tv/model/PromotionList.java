/*
 * Holds one batch of promotions from JSON as a count and a list of Promotion results. When either
 * key is absent, it falls back to 0 or an empty list.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionList implements Serializable {
    /**
     * A boxed Integer, so setCount(null) makes getCount return null and unboxing it would throw.
     */
    @Expose
    private Integer count = 0;
    @Expose
    private List<Promotion> results = new ArrayList<>();

    public Integer getCount() {
        return count;
    }

    public List<Promotion> getResults() {
        return results;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setResults(List<Promotion> results) {
        this.results = results;
    }
}
