/*
 * Holds one banner as Gson maps it from JSON: optional url, cover and title strings, and a
 * position that defaults to 0.
 */
package com.galsario.afarinak.tv.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BannerData(
    @Expose @SerializedName("url") var url: String? = null,
    @Expose @SerializedName("cover") var cover: String? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("position") var position: Int = 0
) : EventLogData()
