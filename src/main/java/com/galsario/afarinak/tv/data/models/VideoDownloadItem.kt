/*
 * One downloadable video variant: link, resolution and size in kilobytes, each null or zero when
 * missing.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class VideoDownloadItem(
    @Expose val downloadLink: String? = null,
    @Expose val resolution: String? = null,
    @Expose val sizeKb: Int = 0,
) : Serializable
