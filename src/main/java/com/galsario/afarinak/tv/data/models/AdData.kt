/*
 * Describes one ad as received in JSON: its identity, stream link, skip rules, deeplink and
 * subtitles. Gson maps each snake_case key onto a Kotlin property, and the class is Serializable
 * for Java serialization.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and a key missing from the
 * JSON keeps its default, such as skipTime 0 or an empty subtitles list.
 */
data class AdData(
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("provider_name") val providerName: String? = null,
    @Expose @SerializedName("is_skippable") val isSkippable: Boolean = false,
    @Expose @SerializedName("skip_time") val skipTime: Int = 0,
    @Expose @SerializedName("deeplink_enable") val isDeeplinkEnable: Boolean = false,
    @Expose @SerializedName("deeplink_url") val deeplinkUrl: String? = null,
    @Expose @SerializedName("deeplink_context") val deeplinkContext: String? = null,
    @Expose @SerializedName("link_stream") val linkStream: String = "",
    @Expose @SerializedName("audio") val isAudio: Boolean = false,
    @Expose @SerializedName("last_position") val position: Int = 0,
    @Expose @SerializedName("subtitles") val subtitles: List<Subtitle> = ArrayList()
) : Serializable
