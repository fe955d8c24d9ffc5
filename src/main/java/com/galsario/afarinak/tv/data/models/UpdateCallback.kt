package com.galsario.afarinak.tv.data.models

import android.content.Context

import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.PrefManager

import retrofit2.Call
import retrofit2.Response

class UpdateCallback (private val context: Context, private val prefManager: PrefManager) :
    DefaultRetrofitCallback<VersionInfo>() {
    private fun handle(info: VersionInfo) {
        // Only then is versionCode stored; otherwise it is reset to zero.
        if (info.minVersionCode >= 3010) {
            prefManager.updateVersionCode = info.versionCode
        } else {
            handleOptionalUpdate(context)
        }
    }

    private fun handleOptionalUpdate(context: Context) {
        prefManager.updateVersionCode = 0
    }

    public override fun onResponse2(call: Call<VersionInfo>, response: Response<VersionInfo>) {
        if (response.code() == 200) {
            // A 200 with no body throws here.
            val info: VersionInfo = checkNotNull(response.body())
            // Responses at or below 3010 are ignored, keeping the stored value.
            if ((info.versionCode > 3010)) {
                handle(info)
            }
        }
    }

    override fun onFailure(call: Call<VersionInfo>, t: Throwable) {}
}
