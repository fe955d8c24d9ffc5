/*
 * Holds a nullable link string and a full-screen flag, mapped to the JSON key full_screen, that
 * defaults to false.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkData(
        @Expose
        var link: String? = null,
        @Expose
        @SerializedName("full_screen")
        var isFullScreen: Boolean = false
) : Serializable
