/*
 * Answers whether the device has a network, from the system's active network information.
 */
package com.galsario.afarinak.tv.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity check used before a request or a retry: true while a network is connected or
 * connecting.
 */
object CheckInternet {
    @Suppress("DEPRECATION")
    fun checkInternetConnection(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network the info is null and the answer is false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}
