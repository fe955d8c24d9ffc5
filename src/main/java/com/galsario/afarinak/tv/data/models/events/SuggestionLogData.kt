/*
 * Adds the suggested content's id, sent as content_id and 0 when unset, to the event log data.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.galsario.afarinak.tv.data.models.EventLogData

@Keep
data class SuggestionLogData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("content_id")
    var contentId: Int = 0
): EventLogData()
