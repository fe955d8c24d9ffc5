/*
 * Event payload pairing an action string and a name with a numeric item id, written under fixed
 * JSON keys.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep shields the class from shrinking, and SerializedName pins the JSON keys even if properties
 * get renamed.
 */
@Keep
data class EventContentPlay(
    @Expose @SerializedName("action") val action: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("item_id") val itemId: Int,
) : Serializable
