/*
 * One subtitle entry read from JSON, with language, url, label and short label. Each starts as an
 * empty string, so an absent key gives "" instead of null.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Subtitle implements Serializable {
    @Expose
    private String language = "";
    @Expose
    private String url = "";
    @Expose
    private String label = "";
    /**
     * The underscore name is also the JSON key that Gson reads here, so renaming this field
     * changes which key is matched.
     */
    @Expose
    private String short_label = "";

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public String getShort_label() {
        return short_label;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setShort_label(String short_label) {
        this.short_label = short_label;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
