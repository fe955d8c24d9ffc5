/*
 * Handles the server's version-info reply. Only a 200 reply with a version code above the
 * installed build's changes preferences. It stores that version code when the installed build is
 * at or below the server's minimum, and 0 otherwise.
 */
package com.galsario.afarinak.tv.data.models

import android.content.Context

import com.galsario.afarinak.tv.BuildConfig
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.PrefManager

import retrofit2.Call
import retrofit2.Response

class UpdateCallback (private val context: Context, private val prefManager: PrefManager) :
    DefaultRetrofitCallback<VersionInfo>() {
    private fun handle(info: VersionInfo) {
        // Example with VERSION_CODE 10 and versionCode 12: minVersionCode 10 stores 12, while
        // minVersionCode 9 stores 0.
        if (info.minVersionCode >= BuildConfig.VERSION_CODE) {
            prefManager.updateVersionCode = info.versionCode
        } else {
            handleOptionalUpdate(context)
        }
    }

    private fun handleOptionalUpdate(context: Context) {
        prefManager.updateVersionCode = 0
    }

    public override fun handleResponse(call: Call<VersionInfo>, response: Response<VersionInfo>) {
        if (response.code() == 200) {
            // A 200 reply with a null body throws IllegalStateException here.
            val info: VersionInfo = checkNotNull(response.body())
            // Responses at or below this version are ignored, keeping the stored value.
            if ((info.versionCode > BuildConfig.VERSION_CODE)) {
                handle(info)
            }
        }
    }

    /**
     * Network failures do nothing, so the stored value stays as it was.
     */
    override fun onFailure(call: Call<VersionInfo>, t: Throwable) {}
}
