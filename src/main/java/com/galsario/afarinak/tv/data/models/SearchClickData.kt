/*
 * Describes a click on a search result, mapped by Gson from the snake_case or camelCase keys given
 * on each field.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Extends EventLogData; rowPosition defaults to 0, so an unset position looks the same as an
 * explicit 0.
 */
data class SearchClickData(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("search_term")
    @Expose
    var searchTerm: String? = null,

    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("titleLatin")
    @Expose
    var titleLatin: String? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("row_position")
    @Expose
    var rowPosition: Int = 0
) : EventLogData()
