/*
 * One product as Gson maps it from JSON, with the snake_case key discount_price read into
 * discountPrice.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin generates no no-argument constructor for this class.
 */
data class BazaarProduct(
    @Expose @SerializedName("id") var id: Int,
    @Expose @SerializedName("code") var code: String,
    @Expose @SerializedName("name") var name: String,
    @Expose @SerializedName("price") var price: Int,
    @Expose @SerializedName("slug") var slug: String,
    @Expose @SerializedName("discount_price") var discountPrice: Int,
    @Expose @SerializedName("description") var description: String,
)
