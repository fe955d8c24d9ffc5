/*
 * Wraps one username string in a data class, so it gets value equality and copy.
 */
package com.galsario.afarinak.tv.data.models

data class LoginAppMetrica(
    var username: String
)
