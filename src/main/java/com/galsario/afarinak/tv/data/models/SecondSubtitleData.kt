/*
 * Holds one subtitle entry: mutable url and id, fixed language.
 */
package com.galsario.afarinak.tv.data.models

data class SecondSubtitleData(
    var url: String,
    var id: String,
    val language: String,
)
