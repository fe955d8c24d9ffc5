/*
 * Builds the player's LoadControl from buffer durations in the remote settings, and falls back to
 * fixed durations when any step throws.
 */
package com.galsario.afarinak.tv.utils

import android.util.Log

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

object Buffering {

    fun getBuffer(): LoadControl {
        return try {
            Log.i("load_control", "enable")
            val settings = RemoteConfig.getSettings()

            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    settings.getPlayerMinBufferMs()!!,
                    settings.getPlayerMaxBufferMs()!!,
                    settings.getPlayerBufferPlaybackMs()!!,
                    settings.getPlayerBufferPlaybackAfterRebufferMs()!!
                )
                .build()
        } catch (e: Exception) {
            Log.i("load_control", "Exception")
            // Arguments in order are min buffer, max buffer, buffer before playback and buffer
            // after rebuffer, all in milliseconds: 50000, 50000, 2500, 5000.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    50000,
                    50000,
                    2500,
                    5000
                )
                .build()
            e.printStackTrace()
            loadControl
        }
    }
}
