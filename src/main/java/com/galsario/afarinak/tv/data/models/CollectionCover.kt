package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

// مدل برای نگهداری اطلاعات پوستر مجموعه
data class CollectionCover(
    @Expose var url: String = "",
    @Expose var title: String? = null
) : Serializable
