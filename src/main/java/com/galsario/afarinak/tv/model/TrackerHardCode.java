/*
 * Holds a tracker id and name as strings, read from the keys tracker_id and tracker_name. Neither
 * field has a default, so a missing key leaves null.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackerHardCode implements Serializable {
    @Expose
    @SerializedName("tracker_id")
    private String trackerId
            ;
    @Expose
    @SerializedName("tracker_name")
    private String trackerName;

    /**
     * The getters return the stored values directly, null included.
     */
    public String getTrackerId() {
        return trackerId;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }
}
