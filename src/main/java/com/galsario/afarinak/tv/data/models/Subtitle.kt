/*
 * Serializable subtitle record; every field defaults to empty and is marked @Expose for Gson.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose

import java.io.Serializable

data class Subtitle(
    @Expose
    var language : String = "",
    @Expose
    var url : String = "",
    @Expose
    var label : String = "",
    @Expose
    var shortLabel : String = ""
) : Serializable
