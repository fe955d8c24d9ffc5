/*
 * Gson model for media tracking data, adding a list of media events, a percent, a duration and a
 * free flag to EventLogData. @Keep keeps it through code shrinking.
 */
package com.galsario.afarinak.tv.data.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MediaTrackingData extends EventLogData{
    /**
     * events starts as an empty list, so getEvents returns null only after setEvents(null);
     * percent and duration default to 0, and isFree is written as "is_free".
     */
    @Expose
    private List<MediaEvent> events = new ArrayList<>();
    @Expose
    private int percent,duration;
    @Expose
    @SerializedName("is_free")
    private boolean isFree;

    public int getDuration() {
        return duration;
    }

    public List<MediaEvent> getEvents() {
        return events;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEvents(List<MediaEvent> events) {
        this.events = events;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
