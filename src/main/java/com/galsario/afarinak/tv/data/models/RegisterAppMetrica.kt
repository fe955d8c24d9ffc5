/*
 * Carries only a username, required at construction, with no other data or behaviour.
 */
package com.galsario.afarinak.tv.data.models

data class RegisterAppMetrica (
    var username: String
)
