/*
 * Plain pair of a language value and a label, with no Gson annotations.
 */
package com.galsario.afarinak.tv.data.models

data class Language(
    var language: String,
    var label: String,
)
