/*
 * Holds one height, kept as a String and required since it has no default.
 */
package com.galsario.afarinak.tv.data.models

data class Quality (
    var height: String
)
