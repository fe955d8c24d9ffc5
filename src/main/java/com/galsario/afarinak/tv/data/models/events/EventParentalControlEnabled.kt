/*
 * Parental-control-enabled event carrying action, time and age, all as strings.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike its neighbours it has no value key; time and age take its place.
 */
data class EventParentalControlEnabled(
    @Expose
    @SerializedName("action") //string
    val action: String,
    @Expose
    @SerializedName("time") //string
    val time: String,
    @Expose
    @SerializedName("age") //string
    val age: String
) : Serializable
