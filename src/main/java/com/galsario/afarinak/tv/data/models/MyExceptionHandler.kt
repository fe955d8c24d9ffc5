/*
 * Installs a process-wide default handler that logs and reports each uncaught throwable, then
 * passes it on to the handler that was the default before it. init returns early if the default is
 * already this class, so calling it again never chains a second copy.
 */
package com.galsario.afarinak.tv.data.models

import android.util.Log
import com.galsario.afarinak.tv.utils.Report

class MyExceptionHandler private constructor(private val rootHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The try keeps a failure in logging or reporting from stopping the hand-off below.
        try {
            Log.d("MyExceptionHandler", "called for " + throwable.javaClass, throwable)
            Report.exception(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If no earlier handler existed, nothing further happens.
        rootHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        fun init() {
            val currentHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (currentHandler is MyExceptionHandler) {
                // skip, we've already initialized
                return
            }

            Thread.setDefaultUncaughtExceptionHandler(
                MyExceptionHandler(currentHandler)
            )
        }
    }
}
