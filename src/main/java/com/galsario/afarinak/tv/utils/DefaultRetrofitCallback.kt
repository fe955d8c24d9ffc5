/*
 * A base Retrofit callback that routes each response by HTTP status to hooks that subclasses can
 * override. For an authorized user, onResponse first handles a 401 by clearing the token; if login
 * is required it opens the splash screen and runs no hooks. Otherwise handleResponse runs always,
 * then onSuccess for a 200 or onUnsuccessful, then alwaysEnd. Failures run always and
 * onFailure(t), then report the network error unless SearchActivity flagged a manual cancel, which
 * is then reset, and end with alwaysEnd.
 */
package com.galsario.afarinak.tv.utils

import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.activities.SearchActivity
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class DefaultRetrofitCallback<T> : Callback<T> {
    var counter = 0
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val prefManager = PrefManager.get()

        // A 401 while authorized clears the token, then opens the splash screen or continues
        // normally; a 401 while not authorized is handled normally.
        if (response.code() == 401) {
            if (prefManager != null && prefManager.isAuthorized) {
                prefManager.token = null

                if (BaseUtils.isLoginRequired) {
                    SplashScreenActivity.start(Application.get())
                } else {
                    handleResponse(call, response)
                }
            } else {
                handleResponse(call, response)
            }
        } else {
            handleResponse(call, response)
        }
    }

    open fun handleResponse(call: Call<T>, response: Response<T>) {
        always()
        // Only 200 counts as success; a 204 or 201 goes to onUnsuccessful and from there to
        // onOtherStatus.
        if (response.code() == 200) {
            onSuccess(response.body())
        } else {
            onUnsuccessful(response)
        }
        alwaysEnd(response)
    }

    open fun always() {}
    open fun alwaysEnd(response: Response<T>?) {}
    open fun onFailure(t: Throwable?) {}
    open fun onSuccess(response: T?) {}

    open fun onUnsuccessful(response: Response<T>) {
        when (response.code()) {
            400 -> {
                onInvalidInputData()
            }

            401 -> {
                val prefManager = PrefManager.get()
                if (prefManager != null && prefManager.isAuthorized) {
                    prefManager.token = null
                }
                onLoginFailed()
            }

            // A 429 shows a toast asking the user to retry later; a 423 shows nothing.
            429 -> {
                UiUtils.showToast(R.string.retry_more_later)
            }

            423 -> {
                // locked: nothing is shown
            }

            else -> {
                onOtherStatus(response)
            }
        }
    }

    /**
     * Not open, so a subclass can change the 401 behaviour only by overriding onUnsuccessful.
     */
    fun onLoginFailed() {}
    open fun onInvalidInputData() {}
    open fun onOtherStatus(response: Response<T>) {
        if ("3.0.1.0".contains("rc")) {
            UiUtils.showToast(
                """
    ${RemoteConfig.getRemoteString(R.string.api_error)}
    (${response.code()})
    """.trimIndent()
            )
        } else {
            UiUtils.showToast(R.string.api_error)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        always()
        onFailure(t)
        // The flag is static on SearchActivity, so one failure consumes it whichever request set
        // it.
        if (!SearchActivity.isManuallyCanceled) {
            UiUtils.reportNetworkError(t)
        } else {
            SearchActivity.isManuallyCanceled = false
        }
        alwaysEnd(null)
    }

    /**
     * This overload only runs the bracketing hooks; it calls no onFailure(t) and reports nothing.
     */
    fun onFailure() {
        always()
        alwaysEnd(null)
    }
}
