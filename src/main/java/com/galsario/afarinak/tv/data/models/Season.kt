/*
 * Holds only a season name, required at construction because it has no default.
 */
package com.galsario.afarinak.tv.data.models

data class Season (
    var name: String
)
