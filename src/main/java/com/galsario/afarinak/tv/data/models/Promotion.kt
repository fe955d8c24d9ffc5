/*
 * Gson-mapped promotion holding a link, a title and a cover image; each field defaults to an empty
 * string rather than null.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Promotion(
    @SerializedName("url")
    @Expose
    var url: String = "",

    @SerializedName("title")
    @Expose
    var title: String = "",

    @SerializedName("cover")
    @Expose
    var cover: String = ""
) : Serializable
