/*
 * Holds two optional lists of id–number pairs, one named for the current season and one for the
 * next.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class NumberIdData(

    @Expose
    var currentSeason: List<NumberId>? = null,
    @Expose
    var nextSeason: List<NumberId>? = null
):Serializable
