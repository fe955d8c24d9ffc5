/*
 * Holds a single audio_count value read from JSON, defaulting to 0 when absent.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AudioCount {

    @Expose
    @SerializedName("audio_count")
    var audioCount: Int = 0
}
