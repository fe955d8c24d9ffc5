/*
 * Describes an app version as Gson-mapped fields and builds one from JSON text through the shared
 * ApiProvider.gson instance.
 */
package com.galsario.afarinak.tv.data.models

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.galsario.afarinak.tv.network.ApiProvider
import java.io.Serializable

data class VersionInfo(
        @Expose var minVersionCode: Int = 0,
        @Expose var versionCode: Int = 0,
        @Expose var versionName: String? = null,
        @Expose var apkUrl: String? = null,
        @Expose var message: String? = null
) : Serializable  {
    companion object {
        /**
         * Null or empty text returns null without calling Gson; other text is parsed as a JSON
         * object, and malformed JSON makes Gson throw.
         */
        fun parse(text: String?): VersionInfo? {
            if (!TextUtils.isEmpty(text)) {
                return ApiProvider.gson.fromJson(text, VersionInfo::class.java)
            }
            return null
        }
    }
}
