/*
 * Groups an optional token, charge and user name. Each field is marked @Expose for Gson, and
 * Serializable allows byte storage.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class LoginData(
    @Expose
    val token: String?=null,
    @Expose
    val charge: Charge?=null,
    @Expose
    var userName: String?=null
):Serializable
