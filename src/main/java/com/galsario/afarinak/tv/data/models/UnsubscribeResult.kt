/*
 * Holds a single message string, which Gson reads from the JSON key message.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose

import java.io.Serializable

data class UnsubscribeResult(
    @Expose
    var message: String? = null
): Serializable
