/*
 * Describes one tab event for Gson as a Serializable data class; every field has a default, so a
 * TabLog can be built empty and filled in later.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nullable Boolean and String fields default to null and, under Gson's default settings, are left
 * out of the JSON, while numeric fields default to 0 and are written as 0.
 */
data class TabLog(

    @Expose
    @SerializedName("action")
    var action: String? = null,

    @Expose
    @SerializedName("tab_id")
    var tabID: Int = 0,

    @Expose
    @SerializedName("content_id")
    var contentID: Int = 0,

    @Expose
    @SerializedName("skipped")
    var skipped: Boolean? = null,

    @Expose
    @SerializedName("watch_time")
    var watchTime: Long = 0L,

    @Expose
    @SerializedName("is_charged")
    var charged: Boolean = false,

    @Expose
    @SerializedName("skipped_time")
    var skipTime: Long = 0L,

    @Expose
    @SerializedName("tab_duration")
    var tabDuration: Int = 0,

    @Expose
    @SerializedName("completed")
    var completed: Boolean? = null,

    @Expose
    @SerializedName("error")
    var error: String? = null,

    @Expose
    @SerializedName("more_info_clicked")
    var moreInfoClicked: Boolean? = null,
    @Expose
    @SerializedName("random_num")
    var randomNum: String? = null,
    ) : Serializable
