/*
 * Holds one page of Gson-mapped content results: a count, next and previous page strings, and
 * mutable lists of content and banners.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class ContentList(
    @Expose
    var count: Int = 0,
    @Expose
    var next: String? = null,
    @Expose
    var previous: String? = null,
    @Expose
    var results: MutableList<Content> = mutableListOf(),

    @Expose
    var resultBanner: MutableList<BannerModel> = mutableListOf()

) : Serializable
