/*
 * Pairs a count with a list of Promotion items, both Gson-exposed under their property names.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class PromotionList(
    @Expose
    var count: Int = 0,

    @Expose
    var results: List<Promotion> = emptyList()
) : Serializable
