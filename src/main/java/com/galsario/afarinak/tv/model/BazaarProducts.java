/*
 * Gson-mapped page of product results with a total count. The fields default to 0 and an empty
 * list, so the getters return non-null values when the keys are absent.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BazaarProducts implements Serializable {

    @Expose
    private Integer count = 0;
    @Expose
    private List<BazaarProduct> results = new ArrayList<>();

    public Integer getCount() {
        return count;
    }

    public List<BazaarProduct> getResults() {
        return results;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setResults(List<BazaarProduct> results) {
        this.results = results;
    }
}
