/*
 * Records how a viewer handled one ad tied to a content item, as an EventLogData event: watch and
 * skip times, duration, completion, error and more-info clicks.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out by default, so skipped, completed, error and moreInfoClicked are
 * sent only once assigned.
 */
data class AdLog(
    @Expose
    @SerializedName("ad_id")
    var adId: Int = 0,

    @Expose
    @SerializedName("content_id")
    var contentID: Int = 0,

    @Expose
    @SerializedName("skipped")
    var skipped: Boolean? = null,

    @Expose
    @SerializedName("watch_time")
    var watchTime: Long = 0,

    @Expose
    @SerializedName("skipped_time")
    var skipTime: Long = 0,

    @Expose
    @SerializedName("ad_duration")
    var adDuration: Int = 0,

    @Expose
    @SerializedName("completed")
    var completed: Boolean? = null,

    @Expose
    @SerializedName("error")
    var error: String? = null,

    @Expose
    @SerializedName("more_info_clicked")
    var moreInfoClicked: Boolean? = null
) : EventLogData()
