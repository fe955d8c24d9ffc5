/*
 * Wraps one verification code string, mapped to the JSON key code and empty by default.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyCode(@SerializedName("code") @Expose var code: String = "") : Serializable
