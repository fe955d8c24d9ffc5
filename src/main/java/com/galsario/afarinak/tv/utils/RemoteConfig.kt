/*
 * Keeps remote string overrides and settings as a single shared instance, saved as JSON in
 * preferences. The companion restores it from preferences on first access. Passing a config to
 * load saves it and replaces the instance. getString checks the remote map by resource entry name,
 * then falls back to the app's resources.
 */
package com.galsario.afarinak.tv.utils

import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.network.ApiProvider
import java.io.Serializable

class RemoteConfig : Serializable {
    /**
     * Keys are resource entry names, not numeric ids.
     */
    @Expose
    private val strings: HashMap<String, String> = HashMap()

    @Expose
    private val settings: RemoteSettings = RemoteSettings()

    // Remote value keyed by the resource entry name, falling back to the local resource
    fun getString(resId: Int): String? {
        var str: String? = null
        // Id 0 is never a valid resource, so it returns null without a lookup.
        if (resId != 0) {
            try {
                val resources = Application.get()?.resources
                str = strings[resources?.getResourceEntryName(resId)]
                if (str == null) {
                    str = resources?.getString(resId)
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                // An unknown id yields an empty string rather than null.
                str = ""
            }
        }
        return str
    }

    companion object {
        private var instance: RemoteConfig? = null

        @Synchronized
        fun get(): RemoteConfig? {
            // First access restores the instance from stored preferences.
            if (instance == null) {
                load(null)
            }
            return instance
        }

        fun getRemoteString(resId: Int): String? {
            return get()?.getString(resId)
        }

        fun getRemoteString(resId: Int, vararg formatArgs: Any?): String {
            // Throws when the lookup is null, for example for id 0.
            return String.format(getRemoteString(resId)!!, *formatArgs)
        }

        fun getSettings(): RemoteSettings {
            return get()!!.settings
        }

        fun load(config: RemoteConfig?) {
            if (config == null) {
                val str =
                    PrefManager.get()?.remoteConfig
                // Empty or missing stored JSON gives a default config with no overrides.
                instance = if (TextUtils.isEmpty(str)) {
                    RemoteConfig()
                } else {
                    ApiProvider.gson
                        .fromJson(str, RemoteConfig::class.java)
                }
                return
            }
            // A non-null config is saved before use, so later restores read it back.
            PrefManager.get()
                ?.remoteConfig = ApiProvider.gson.toJson(config)
            instance = config
        }
    }
}
