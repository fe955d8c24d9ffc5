/*
 * Puts a server request behind a remote setting and a stored day number, then shows the update
 * popup when the response names a newer version code.
 */
package com.galsario.afarinak.tv.utils

import androidx.fragment.app.FragmentActivity
import com.galsario.afarinak.tv.BuildConfig
import com.galsario.afarinak.tv.data.models.UpdateAppPopUp
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.popUp.PopupUpdateApp
import retrofit2.Call
import retrofit2.Response
import java.util.Calendar

/**
 * The update popup of the main page: at most once a day, while the remote settings allow it, the
 * server's update popup is fetched and shown when it offers a version newer than this one.
 */
class CheckUpdatePopUp(private val activity: FragmentActivity) {

    fun showDailyPopup() {
        // A null setting counts as off, because only true passes.
        if (RemoteConfig.getSettings().getUpdateAppPopUpOptionEnabled() != true) return
        val prefManager = PrefManager.get() ?: return
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Equal day-of-year values end the call before any request is made.
        if (prefManager.popupDay == today) return
        ApiProvider.get().getUpdateAppPopUp()?.enqueue(object : DefaultRetrofitCallback<UpdateAppPopUp>() {
            override fun handleResponse(call: Call<UpdateAppPopUp>, response: Response<UpdateAppPopUp>) {
                val popUp = response.body() ?: return
                // The day is saved for any response with a body, even when no popup is shown, so
                // the request is not repeated that day.
                prefManager.popupDay = today
                // The activity checks keep the fragment transaction away from a finishing activity
                // or saved state, where showing would throw.
                if (popUp.appVersion > BuildConfig.VERSION_CODE && !activity.isFinishing && !activity.isDestroyed &&
                    !activity.supportFragmentManager.isStateSaved) {
                    PopupUpdateApp(response).show(activity.supportFragmentManager, "update_popup")
                }
            }
        })
    }
}
