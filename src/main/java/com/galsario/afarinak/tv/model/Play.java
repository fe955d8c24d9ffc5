/*
 * Holds one playback response read from JSON through Gson. It carries ad data (from the key ad),
 * content, a stream link, a subtitle list, a nested Play of the same type, the resume position
 * (from last_position) and a Video. Each part can be read or replaced through its getter and
 * setter.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Play implements Serializable {

    @Expose
    @SerializedName("ad")
    private AdData adData;
    @Expose
    private Content content;
    /**
     * Starts as an empty string, so a response without this key gives "" rather than null.
     */
    @Expose
    private String linkStream = "";
    /**
     * Starts as an empty list and has no setter. It is filled by deserialization, or changed in
     * place through the list that getSubtitles returns.
     */
    @Expose
    private List<Subtitle> subtitles = new ArrayList<>();
    /**
     * Self-referential field, so one Play can carry another Play inside it.
     */
    @Expose
    private Play play;
    /**
     * Primitive int, so an absent key leaves 0.
     */
    @Expose
    @SerializedName("last_position")
    private int position;
    @Expose
    private Video video;

    public AdData getAdData() {
        return adData;
    }

    public Content getContent() {
        return content;
    }

    public String getLinkStream() {
        return linkStream;
    }

    public Play getPlay() {
        return play;
    }

    public int getPosition() {
        return position;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public Video getVideo() {
        return video;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setLinkStream(String linkStream) {
        this.linkStream = linkStream;
    }

    public void setPlay(Play play) {
        this.play = play;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
