/*
 * Banner with a Uri, cover and title; imageList lacks @Expose, so an expose-filtered Gson skips
 * it.
 */
package com.galsario.afarinak.tv.data.models

import android.net.Uri
import com.google.gson.annotations.Expose

data class BannerModel(
    @Expose var uri: Uri? = null,
    var imageList: List<Int> = mutableListOf(),
    @Expose var cover: String? = null,
    @Expose var title: String? = null
)
