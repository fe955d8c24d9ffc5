/*
 * Wraps one submitted search query in a Serializable data class.
 */
package com.galsario.afarinak.tv.data.models.events

import java.io.Serializable

data class SearchQuerySubmitted(var query: String) : Serializable
