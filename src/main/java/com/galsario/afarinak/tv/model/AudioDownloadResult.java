/*
 * Serializable result holding an audio stream link and an integer size, with getters only and no
 * setters.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AudioDownloadResult implements Serializable {

    @Expose
    private String audioStreamLink;
    @Expose
    private int sizeKb;

    public String getAudioStreamLink() {
        return audioStreamLink;
    }

    public int getSizeKb() {
        return sizeKb;
    }
}
