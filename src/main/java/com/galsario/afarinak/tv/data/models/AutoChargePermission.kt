/*
 * Wraps a has_permission flag and an optional message; message has no SerializedName, so its JSON
 * key is its own name.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AutoChargePermission(
    @Expose val message: String? = null,
    @Expose @SerializedName("has_permission") val isPermission: Boolean = false
) : Serializable
