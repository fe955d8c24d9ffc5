/*
 * Holds a tracker name-and-id pair plus a device identifier, which Gson reads from the JSON keys
 * tracker and appmetrica_device_id.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackerData(
    @Expose
    @SerializedName("tracker")
    var trackerHardCode: TrackerHardCode? = null,
    @Expose
    @SerializedName("appmetrica_device_id")
    var appmetricaDeviceId: String? = null
): Serializable
