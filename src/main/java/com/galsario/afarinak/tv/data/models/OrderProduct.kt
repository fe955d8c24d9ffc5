/*
 * Carries an optional product name, which Gson reads and writes under the JSON key "name".
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderProduct(
    @Expose
    @SerializedName("name")
    var name: String? = null
):Serializable
