/*
 * Pairs a Video with a type string from JSON. type defaults to empty, video stays null when
 * absent, and there are no setters.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Track implements Serializable {
    @Expose
    private Video video;
    @Expose
    private String type = "";

    public String getType() {
        return type;
    }

    public Video getVideo() {
        return video;
    }
}
