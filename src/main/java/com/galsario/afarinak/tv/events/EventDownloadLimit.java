/*
 * Serializable record of a download-limit event, holding an action and a maximum download count.
 * Gson maps these to the JSON keys action and max_download.
 */
package com.galsario.afarinak.tv.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EventDownloadLimit implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Integer, so it can be null instead of a count; callers reading it into an int must check for
     * null first.
     */
    @SerializedName("max_download")
    @Expose
    private Integer maxDownload;

    public EventDownloadLimit(String action, Integer maxDownload) {
        this.action = action;
        this.maxDownload = maxDownload;
    }

    public String getAction() {
        return action;
    }

    public Integer getMaxDownload() {
        return maxDownload;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMaxDownload(Integer maxDownload) {
        this.maxDownload = maxDownload;
    }
}
