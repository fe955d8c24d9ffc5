/*
 * Shows the splash screen, then on each start fetches the remote configuration and stores it. On
 * Android TV it then moves on through SplashNavigationCoroutine, first requesting the charge
 * status when the user is authorized. A failed config request shows an internet-error popup whose
 * retry repeats the request. Non-TV devices also get an install-the-mobile-app popup and are not
 * navigated onward from here. The companion's start decides whether a caller must be finished
 * because the config is missing or a login is needed.
 */
package com.galsario.afarinak.tv.ui.activities

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.tv.listeners.SplashNavigationCoroutine
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Charge
import com.galsario.afarinak.tv.databinding.ActivitySplashScreenBinding
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.popUp.PopupInstallMobileApp
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.BaseUtils
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.DeviceUtils
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.ShowErrorPopup
import com.galsario.afarinak.tv.utils.UiUtils
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashScreenActivity : BaseActivity() {

    /**
     * Cleared in onDestroy so the view tree is not held after the activity ends; every use goes
     * through safe calls.
     */
    private var binding:ActivitySplashScreenBinding?=null

    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        if (DeviceUtils.isAndroidTV(this)) {
            Log.d("deviceType", "onCreate: tv")
        } else {
            // The popup opens on top, but onCreate carries on, so the splash still loads the
            // config underneath.
            startActivity(Intent(this, PopupInstallMobileApp::class.java))
        }


        Report.screenView("Splash", null)
        Application.get()?.sendDeviceInfo()
        binding?.textView?.text = RemoteConfig.getRemoteString(
            R.string.special_vitrine,
            UiUtils.persianDigits("3.0.1.0")
        )

        // Slide the image in from -1000 to 0 over 2 seconds
        val animator = ObjectAnimator.ofFloat(binding?.imageView, "translationY", -1000f, 0f)
        animator.duration = 2000 // 2 seconds
        animator.start()


        val prefManager= PrefManager.get()
        // This preference flag is set again on every splash creation.
        prefManager?.appOpenedFromSplash=true
    }

    companion object {
        fun start(context: Context?) : Boolean {

            val prefManager=PrefManager.get()

            // Returns false and leaves the caller running only when a remote config is stored and
            // no login is required. Otherwise a BaseActivity caller is finished and true is
            // returned, while any other context is left open.
            if (!(prefManager?.remoteConfig == null || BaseUtils.isLoginRequired)) {
                return false
            }

            if (context is BaseActivity)
                context.finish()
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding=null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the splash fetches the config again. The
        // call is asynchronous and answers through the callbacks below.
        val remoteConfig = ApiProvider.get().getRemoteConfig("72", "android")
        remoteConfig?.enqueue(object : Callback<RemoteConfig> {
            override fun onResponse(call: Call<RemoteConfig>, response: Response<RemoteConfig>) {
                try {
                    // The flag is recorded before the body is loaded, so it is set even when the
                    // body is null or load throws.
                    prefManager?.editor?.putBoolean("CONFIG_FETCHED",true)
                    prefManager?.editor?.apply()
                    RemoteConfig.load(response.body())

                    // Navigation happens only on TV devices; on other devices the splash stays
                    // after the config loads.
                    if (DeviceUtils.isAndroidTV(this@SplashScreenActivity)) {
                        if (prefManager?.isAuthorized == true) {
                            //get subscription status
                            val call = ApiProvider.get().getCharge()
                            // The response body is not read here; navigation starts once the
                            // request finishes, whichever way it ends.
                            call?.enqueue(object :
                                DefaultRetrofitCallback<Charge?>() {
                                // Without an answer the app goes on as it does for an expired
                                // charge.
                                override fun onFailure(t: Throwable?) {
                                    Log.e(javaClass.name, t?.message, t)
                                    // lifecycleScope ties the coroutine to this activity, so it is
                                    // cancelled if the activity is destroyed first.
                                    lifecycleScope.launch { SplashNavigationCoroutine(this@SplashScreenActivity) }
                                }

                                override fun onUnsuccessful(response: Response<Charge?>) {
                                    lifecycleScope.launch { SplashNavigationCoroutine(this@SplashScreenActivity) }
                                }

                                override fun onSuccess(response: Charge?) {
                                    lifecycleScope.launch { SplashNavigationCoroutine(this@SplashScreenActivity) }
                                }
                            })
                        } else {
                            lifecycleScope.launch { SplashNavigationCoroutine(this@SplashScreenActivity) }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    // Any exception from handling the config or starting the charge request is
                    // printed and swallowed, which leaves the splash on screen with no navigation.
                    ex.printStackTrace()
                }
            }

            // No answer: the internet popup's retry asks again.
            override fun onFailure(call: Call<RemoteConfig>, t: Throwable) {
                // A Retrofit Call can be enqueued only once, so the retry enqueues a clone with
                // this same callback, which restarts the whole flow.
                ShowErrorPopup.setErrorPopup({ call.clone().enqueue(this) }, "network", "splash", 0,
                    this@SplashScreenActivity, "splash_error", PopupInternetFragment())
            }

        })
    }
}
