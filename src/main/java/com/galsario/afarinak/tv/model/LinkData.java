/*
 * Serializable link with a full-screen flag taken from the full_screen key; the flag is a
 * primitive, so it reads false when the key is absent.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkData implements Serializable {

    @Expose
    private String link;
    @SerializedName("full_screen")
    @Expose
    private boolean fullScreen;

    public String getLink() {
        return link;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
