/*
 * Wraps the list of download variants; the list itself may be null, distinct from empty.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class VideoDownloadResult(@Expose val qualities: List<VideoDownloadItem>? = null) : Serializable
