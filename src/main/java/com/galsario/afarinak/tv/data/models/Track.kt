/*
 * Serializable track pairing a type string, default empty, with an optional Video, default null.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose

import java.io.Serializable

data class Track(
    @Expose
    val type : String = "",
    @Expose
    val video : Video? = null
) : Serializable
