/*
 * Holds a user's profile as nullable, Gson-mapped properties that can also pass through Java
 * serialization.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only firstName is renamed, reading the JSON key first_name; points is kept as text.
 */
data class UserProfile(
        @SerializedName("first_name")
        @Expose var firstName: String? = null,
        @Expose var email: String? = null,
        @Expose var gender: String? = null,
        @Expose var birthday: Date? = null,
        @Expose var points: String? = null
) : Serializable
