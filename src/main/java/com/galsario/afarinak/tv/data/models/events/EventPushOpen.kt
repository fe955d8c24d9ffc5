/*
 * Push notification open event, identified by push_id and name.
 */
package com.galsario.afarinak.tv.data.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class EventPushOpen(
    @Expose
    @SerializedName("push_id") //int
    val pushId: Int,
    @Expose
    @SerializedName("name") //string
    val name: String
) : Serializable
