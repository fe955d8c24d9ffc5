/*
 * Gson model of a playback response: stream link, media details, resume position from
 * "last_position", subtitles, ad data from "ad", a charge message, and possibly another nested
 * Play.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Play(
    @Expose
    var linkStream: String = "",

    @Expose
    var video: Video? = null,

    @Expose
    var play: Play? = null,

    @Expose
    var content: Content? = null,

    @Expose
    @SerializedName("last_position")
    var position: Int = 0,

    @Expose
    val subtitles: List<Subtitle> = ArrayList(),

    @Expose
    @SerializedName("ad")
    var adData: AdData? = null,

    @Expose
    var playerChargeMessage: String? = null

) : Serializable
