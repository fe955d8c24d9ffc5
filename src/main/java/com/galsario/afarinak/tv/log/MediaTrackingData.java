/*
 * Gson payload that holds a list of media events, a free flag, a percent and a duration, built on
 * the serializable log base type.
 */
package com.galsario.afarinak.tv.log;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galsario.afarinak.tv.model.MediaEvent;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MediaTrackingData extends EventLogData {

    @Expose
    private List<MediaEvent> events = new ArrayList<>();

    @Expose
    @SerializedName("is_free")
    private boolean free;

    @Expose
    private int percent;

    @Expose
    private int duration;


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
        return free;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEvents(List<MediaEvent> events) {
        this.events = events;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
