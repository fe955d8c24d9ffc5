/*
 * Describes one video as Gson-mapped, Serializable fields, with is_free mapped to isFree and every
 * other field read under its own name.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * title is the only read-only field; the four credit times are nullable, so an absent key stays
 * null rather than becoming zero.
 */
data class Video(@Expose var id: Int = 0,
                 @SerializedName("is_free")
                 @Expose var isFree: Boolean = false,
                 @Expose var duration: String = "",
                 @Expose val title: String = "",
                 @Expose var audio: Boolean = false,
                 @Expose var startCreditStartTime: Int? = null,
                 @Expose var startCreditEndTime: Int? = null,
                 @Expose var endCreditStartTime: Int? = null,
                 @Expose var endCreditEndTime: Int? = null
) : Serializable
