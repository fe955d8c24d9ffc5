/*
 * Wraps tracker information from JSON. The object under tracker is mapped to TrackerHardCode, and
 * a string is read from appmetrica_device_id.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackerData implements Serializable {
    @Expose
    @SerializedName("tracker")
    private TrackerHardCode trackerHardCode;
    /**
     * No default value, so this is null when the key is missing.
     */
    @Expose
    @SerializedName("appmetrica_device_id")
    private String appmetricaDeviceId;

    public String getAppmetricaDeviceId() {
        return appmetricaDeviceId;
    }

    public TrackerHardCode getTrackerHardCode() {
        return trackerHardCode;
    }

    public void setAppmetricaDeviceId(String appmetricaDeviceId) {
        this.appmetricaDeviceId = appmetricaDeviceId;
    }

    public void setTrackerHardCode(TrackerHardCode trackerHardCode) {
        this.trackerHardCode = trackerHardCode;
    }
}
