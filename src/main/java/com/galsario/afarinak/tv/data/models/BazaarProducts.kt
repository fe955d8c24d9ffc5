/*
 * A count with a results list of products, defaulting to 0 and empty.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class BazaarProducts(
    @Expose var count: Int = 0,
    @Expose var results: List<BazaarProduct> = mutableListOf()
): Serializable
