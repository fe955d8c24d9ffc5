/*
 * Metadata for one video from JSON: id, a free flag from is_free, start and end credit times, a
 * duration string, a title and an audio flag. id, free, duration, title and audio have non-null
 * defaults for absent keys, but the four credit times do not. title has no setter.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {
    @Expose
    private Integer id = 0;
    /**
     * Boxed Boolean behind isFree, so setFree(null) makes isFree return null and an if test on it
     * would throw.
     */
    @Expose
    @SerializedName("is_free")
    private Boolean free = false;
    /**
     * These four credit times have no default, so they are null when missing, and unboxing them
     * without a check throws.
     */
    @Expose
    private Integer endCreditEndTime;
    @Expose
    private Integer endCreditStartTime;
    @Expose
    private Integer startCreditEndTime;
    @Expose
    private Integer startCreditStartTime;
    /**
     * Duration is kept as a string, not a number, so this class does no arithmetic on it.
     */
    @Expose
    private String duration = "";
    @Expose
    private String title = "";
    @Expose
    private Boolean audio = false;

    public Boolean getAudio() {
        return audio;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getEndCreditEndTime() {
        return endCreditEndTime;
    }

    public Integer getEndCreditStartTime() {
        return endCreditStartTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStartCreditEndTime() {
        return startCreditEndTime;
    }

    public Integer getStartCreditStartTime() {
        return startCreditStartTime;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isFree() {
        return free;
    }

    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndCreditEndTime(Integer endCreditEndTime) {
        this.endCreditEndTime = endCreditEndTime;
    }

    public void setEndCreditStartTime(Integer endCreditStartTime) {
        this.endCreditStartTime = endCreditStartTime;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStartCreditEndTime(Integer startCreditEndTime) {
        this.startCreditEndTime = startCreditEndTime;
    }

    public void setStartCreditStartTime(Integer startCreditStartTime) {
        this.startCreditStartTime = startCreditStartTime;
    }
}
