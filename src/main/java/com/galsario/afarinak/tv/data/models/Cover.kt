/*
 * Serializable cover model with a url that defaults to empty, plus nullable title and previous
 * strings.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Cover(
    @Expose
    var url: String = "",
    var title: String? = null,
    @Expose
    var previous: String? = null
) : Serializable
