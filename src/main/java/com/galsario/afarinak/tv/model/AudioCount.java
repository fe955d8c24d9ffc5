/*
 * Gson holder for a single count stored under the audio_count JSON key.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioCount {

    @Expose
    @SerializedName("audio_count")
    private int audioCount;

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }
}
