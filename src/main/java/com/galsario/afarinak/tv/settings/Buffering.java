/*
 * Builds an ExoPlayer load control from remote buffer settings in milliseconds: minimum, maximum,
 * buffer before playback and buffer after a rebuffer. Any exception while reading the settings or
 * building the control falls back to fixed durations.
 */
package com.galsario.afarinak.tv.settings;

import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.galsario.afarinak.tv.user.RemoteConfig;
import com.galsario.afarinak.tv.user.RemoteSettings;

public class Buffering {
    public static LoadControl getBuffer() {
        LoadControl control;
        try {
            Log.i("load_control", "enable");
            RemoteSettings remoteSettings = RemoteConfig.getSettings();
            // DefaultLoadControl.Builder rejects inconsistent durations, such as playback above
            // minimum, with an exception, and that also leads to the fallback.
            control = new DefaultLoadControl.Builder().setBufferDurationsMs(
                    remoteSettings.getPlayerMinBufferMs(),
                    remoteSettings.getPlayerMaxBufferMs(),
                    remoteSettings.getPlayerBufferPlaybackMs(),
                    remoteSettings.getPlayerBufferPlaybackAfterRebufferMs()).createDefaultLoadControl();

        } catch (Exception e) {
            Log.i("load_control", "Exception");

            control = new DefaultLoadControl.Builder().setBufferDurationsMs(
                    50000,
                    50000,
                    2500,
                    5000).createDefaultLoadControl();
            e.printStackTrace();
        }
       // A new LoadControl is built on every call.
       return control;
    }
}
