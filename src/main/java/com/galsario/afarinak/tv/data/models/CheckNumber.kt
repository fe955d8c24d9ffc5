/*
 * Holds one state string, left null when the JSON omits it.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose

data class CheckNumber(
    @Expose var state: String? = null
)
