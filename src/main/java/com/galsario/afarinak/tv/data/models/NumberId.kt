/*
 * Pairs an optional id with an optional number. Both fields are exposed to Gson.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class NumberId(

    @Expose
    var id: Int? = null,
    @Expose
    var number: Int? = null

):Serializable
