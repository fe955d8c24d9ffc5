/*
 * Small helpers for UI setup and error reporting. They build a centered title view for dialogs,
 * turn the stored orientation preference into an ActivityInfo constant, swap ASCII digits for
 * Persian ones and show short toasts through the application context. reportNetworkError checks
 * for an active connection on the caller's thread, then passes a NetworkErrorLogger to a
 * single-use background executor. That logger probes a fixed list of URLs and forwards the
 * throwable to Report.exception only once one of them answers HTTP 200.
 */
package com.galsario.afarinak.tv.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.activities.SearchActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object UiUtils {
    /**
     * Returns a new, unattached TextView with black, centered, 18sp serif text, for callers to
     * install as a custom alert title.
     */
    fun getCustomTitleForAlert(c: Context?, title: String?): TextView {
        val tv = TextView(c)
        tv.text = title
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.BLACK)
        tv.textSize = 18f
        tv.typeface = Typeface.SERIF
        return tv
    }

    /**
     * Any stored value other than the three known constants falls through to
     * SCREEN_ORIENTATION_USER, the same result as ORIENTATION_AUTO.
     */
    fun handleOrientation(): Int {
        val prf = PrefManager.get()!!
        when (prf.orientation) {
            Const.ORIENTATION_LANDSCAPE -> return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Const.ORIENTATION_AUTO -> return ActivityInfo.SCREEN_ORIENTATION_USER
            Const.ORIENTATION_PORTRAIT -> return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * Replaces each ASCII digit with its Persian counterpart and leaves every other character
     * untouched, so "Ep 12" becomes "Ep ۱۲". A null input gives an empty string.
     */
    fun persianDigits(it: String?): String {
        // لیستی از اعداد انگلیسی و معادل فارسی آنها
        val englishNumbers = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        val persianNumbers = listOf("۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹")


        if (it == null) return ""
        // The fold starts from the input and does one replace pass per digit, using the same index
        // in both lists, so the two lists must stay aligned and equal in length.
        return englishNumbers.foldIndexed(it) { index, acc, s ->
            acc.replace(s, persianNumbers[index])
        }
    }

    /**
     * Connectivity is checked here first so no executor is created while offline; the report
     * itself runs asynchronously.
     */
    fun reportNetworkError(t: Throwable?) {
        if (Application.get() != null) {
            val context = Application.get()
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                // Each call makes its own executor. Shutting it down right after submit lets the
                // queued task finish and the thread end, without blocking the caller.
                val executorService = Executors.newSingleThreadExecutor()
                executorService.submit(NetworkErrorLogger(t))
                executorService.shutdown()
            } else {
                Log.d("NETWORK_ERROR", "No active network connection")
            }
        } else {
            Log.d("NETWORK_ERROR", "Application context is null")
        }
    }

    /**
     * Rechecks connectivity when it runs, since the network state can change between submission
     * and execution.
     */
    class NetworkErrorLogger(private val throwable: Throwable?) : Runnable {
        override fun run() {
            val context = Application.get()
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                var retryCount = 0
                val maxRetries = 3
                // Runs up to 3 rounds, and each round tries every URL in order. It reports and
                // returns at the first 200 response, and sleeps 5 s after each round, including
                // the last.
                while (retryCount < maxRetries) {
                    for (urlString in urls) {
                        try {
                            val url = URL(urlString)
                            val urlConnection = url.openConnection() as HttpURLConnection
                            urlConnection.connectTimeout = 10000
                            urlConnection.connect()
                            val responseCode = urlConnection.responseCode
                            urlConnection.disconnect()
                            // Only an exact 200 counts as reachable; any other code moves on to
                            // the next URL.
                            if (responseCode == 200) {
                                Log.i("logSearch", "run: " + SearchActivity.isManuallyCanceled)
                                Log.d("NETWORK_ERROR", "Reporting exception")
                                Report.exception(
                                    throwable!!, false
                                )
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Host resolution failures get their own log line to separate DNS
                            // problems from other errors, which are only printed.
                            if (e.message!!.contains("Unable to resolve host")) {
                                Log.e("NETWORK_ERROR", "DNS resolution failure for URL: $urlString")
                            }
                        }
                    }
                    retryCount++
                    try {
                        Thread.sleep(5000) // صبر 5 ثانیه
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        Thread.currentThread().interrupt()
                        return
                    }
                }
                Log.e("NETWORK_ERROR", "Max retry attempts reached. Network operation failed.")
            } else {
                Log.e("NETWORK_ERROR", "No network available")
            }
        }

        companion object {
            private val urls: Array<String?> = arrayOf(
                "https://google.com",
                "https://bing.com",
                "https://example.com"
            )
        }
    }

    /**
     * Uses the application context, so no activity is needed.
     */
    fun showToast(msg: String?) {
        Toast.makeText(Application.get(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The text comes from RemoteConfig.getRemoteString for the given id, not from local resources.
     */
    fun showToast(resId: Int) {
        showToast(RemoteConfig.getRemoteString(resId))
    }
}
