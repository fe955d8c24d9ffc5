/*
 * Records play and pause events for the fragment by listening to ExoPlayer's isPlaying changes.
 */
package com.galsario.afarinak.tv.ui.fragments

import com.google.android.exoplayer2.Player

class VideoSupportFragmentPlayPauseTrackingListener(private val fragment: VideoSupportFragment) : Player.Listener {
    /**
     * Each isPlaying change is logged once, as play or pause, with position -1.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // isPlaying also turns false on buffering, ending or errors, so those are logged as pause
        // too.
        if (isPlaying) {
            this.fragment.addEvent("play", -1L, null);
        } else {
            this.fragment.addEvent("pause", -1L, null);
        }
        super.onIsPlayingChanged(isPlaying);
    }
}
