/*
 * Gson-mapped description of one advertisement: its stream link, skip rules, optional deep link,
 * resume position and subtitles. Fields are filled from the JSON keys named by @SerializedName,
 * and callers can only read them through getters.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdData implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("skip_time")
    @Expose
    private int skipTime;
    /**
     * Defaults to an empty string when the key is absent, so callers get "" rather than null in
     * that case.
     */
    @SerializedName("link_stream")
    @Expose
    private String linkStream = "";
    /**
     * Filled from the last_position key and read through getPosition.
     */
    @SerializedName("last_position")
    @Expose
    private int position;
    @SerializedName("audio")
    @Expose
    private boolean audio;
    @SerializedName("deeplink_enable")
    @Expose
    private boolean deeplinkEnable;
    /**
     * This field and deeplinkUrl have no defaults and are null when their keys are absent.
     */
    @SerializedName("deeplink_context")
    @Expose
    private String deeplinkContext;
    @SerializedName("deeplink_url")
    @Expose
    private String deeplinkUrl;
    @SerializedName("is_skippable")
    @Expose
    private boolean isSkippable;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Starts as an empty list, so getSubtitles is non-null when the key is absent. The getter
     * hands out this same list, so changes callers make show up here.
     */
    @SerializedName("subtitles")
    @Expose
    private List<Subtitle> subtitles = new ArrayList<>();

    public String getDeeplinkContext() {
        return deeplinkContext;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public int getId() {
        return id;
    }

    public String getLinkStream() {
        return linkStream;
    }

    public int getPosition() {
        return position;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isDeeplinkEnable() {
        return deeplinkEnable;
    }

    public boolean isSkippable() {
        return isSkippable;
    }
}
