/*
 * Suggestion click event pairing the current and the selected content by name and id.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable; with Gson's default settings null fields are left out of the JSON.
 */
@Keep
data class EventSuggestionClickContent(
    @Expose
    @SerializedName("item_id") //int
    val itemId: Int?,
    @Expose
    @SerializedName("current_name") //string
    val currentName: String?,
    @Expose
    @SerializedName("content_id") //int
    val contentId: Int?,
    @Expose
    @SerializedName("selected_name") //string
    val selectedName: String?
) : Serializable
