/*
 * Serializable wrapper for one string carried under the JSON key data, read and replaced through
 * its getter and setter.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastData implements Serializable {

    @SerializedName("data")
    @Expose
    private String lastData;

    public String getLastData() {
        return lastData;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
    }
}
