/*
 * One downloadable rendition of a video from JSON, giving its link, resolution label and size in
 * kilobytes. It is read-only through getters.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VideoDownloadItem implements Serializable {
    @Expose
    private String downloadLink;
    @Expose
    private String resolution;
    /**
     * Primitive int, so an absent key reads as 0.
     */
    @Expose
    private int sizeKb;

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getResolution() {
        return resolution;
    }

    public int getSizeKb() {
        return sizeKb;
    }
}
