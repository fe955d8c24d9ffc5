/*
 * Gson-mapped push message with text, link, image and ongoing flag; getId and getName turn the
 * optional name into a number and a label.
 */
package com.galsario.afarinak.tv.data.models

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushData(
    @SerializedName("push_id") @Expose val pushId: Int = 0,
    @Expose private val name: String? = null,
    @Expose val title: String? = null,
    @Expose val body: String? = null,
    @Expose val url: String? = null,
    @Expose val image: String? = null,
    @Expose val isOngoing: Boolean = false
) : Serializable {

    fun getId(): Int {
        // Equal names give equal ids; a null or empty name hashes "default" instead.
        return (if (TextUtils.isEmpty(name)) "default" else name).hashCode()
    }

    fun getName(): String {
        // Null and empty both fall back to "Empty", so the !! below only sees a non-empty name.
        if (TextUtils.isEmpty(name)) return "Empty"
        return name!!
    }
}
