/*
 * Holds an event name, a position that defaults to 0 and an optional offset, all exposed to Gson.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class MediaEvent(
    @Expose
    var event: String? = null,
    @Expose
    var position: Int = 0,
    @Expose
    var offset: Int? = null
):Serializable
