/*
 * Describes one piece of catalog content as a Gson-mapped, Java-serializable record whose fields
 * have defaults, so any field absent from the source keeps its default. Items nest: parts holds
 * child Content and parent points upward, forming a tree.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Content(
    @field:Expose var id: Int = 0,
    @field:Expose var url: String = "",
    @field:Expose
    var isLiked: Boolean? = false,
    @field:Expose
    var isSerial: Boolean? = false,
    @field:Expose var slug: String? = null,
    @field:Expose var title: String = "",
    @field:Expose var cover: Cover? = Cover(),
    @field:Expose var collectionCover: CollectionCover? = null,
    @field:Expose var category: Int = 0,
    @field:Expose var description: String = "",
    @field:Expose var video: Video? = null,
    @field:Expose val averageRate: Float? = 0f,
    @field:Expose val age: Int? = null,
    @field:Expose val country: String? = null,
    @field:Expose val countRate: Int? = 0,
    @field:Expose val afarinakRate: Float? = 0f,
    @field:Expose var type: String = "",
    @field:Expose val parts: List<Content> = ArrayList(),
    @field:Expose var parent: Content? = null,
    @field:Expose val titleLatin: String = "",
    @field:Expose val isComingSoon: Boolean = false,
    @field:Expose val trackItems: List<Track> = ArrayList(),
    @field:Expose val hlsLink: String = "",
    @field:Expose var expired: Boolean = false,
    @field:Expose var displayLogo: Boolean = false,
    @field:Expose var number: Int? = null,
    @field:Expose var numberId: NumberIdData? = null
) : Serializable {

    /**
     * Yields null both when cover is null and when its url is null or empty, so a cover whose url
     * is "" gives null, never an empty string.
     */
    fun getCoverUrl(): String? {
        return cover?.takeIf { !it.url.isNullOrEmpty() }?.url
    }

    companion object {
        /**
         * Held in the companion object, so one value is shared by every Content and is not written
         * with an instance by Java serialization or default Gson.
         */
        @Expose
        var statusSerial = false
    }
}
