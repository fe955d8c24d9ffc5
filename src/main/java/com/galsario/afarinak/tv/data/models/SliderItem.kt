/*
 * Plain mutable holder of a title, cover and url, compared by value.
 */
package com.galsario.afarinak.tv.data.models

data class SliderItem(
    var title: String,
    var cover: String,
    var url: String
)
