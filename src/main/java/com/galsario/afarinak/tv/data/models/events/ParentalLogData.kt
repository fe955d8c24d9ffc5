/*
 * Adds an age and a time, serialized as age and time, to the shared event log data.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep

@Keep
data class ParentalLogData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("age")
    var age: Int,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("time")
    var time: Int
):EventLogData()
