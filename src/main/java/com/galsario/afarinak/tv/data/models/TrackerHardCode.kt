/*
 * Gson model for the nested tracker object; both fields stay null when tracker_name or tracker_id
 * is missing from the JSON.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrackerHardCode(
    @Expose
    @SerializedName("tracker_name")
    var trackerName: String? = null,
    @Expose
    @SerializedName("tracker_id")
    var trackerId: String? = null
): Serializable
