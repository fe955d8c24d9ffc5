/*
 * Wraps one nullable string that Gson reads and writes under the JSON key data.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LastData(

        @Expose
        @SerializedName("data")
        var lastData: String? = null): Serializable
