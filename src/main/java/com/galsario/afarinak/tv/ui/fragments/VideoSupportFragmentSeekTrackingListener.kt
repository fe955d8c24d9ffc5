/*
 * Logs every playback position jump as a "seek" event, with the old and new positions in seconds.
 */
package com.galsario.afarinak.tv.ui.fragments

import com.google.android.exoplayer2.Player

/**
 * The old position goes to addEvent as a Long and the new one is narrowed to Int.
 */
class VideoSupportFragmentSeekTrackingListener(private val fragment: VideoSupportFragment) : Player.Listener {
    /**
     * Every discontinuity is logged as "seek", whatever the reason. Division truncates, so 90500
     * ms becomes 90.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        // Positions are reported in whole seconds.
        this.fragment.addEvent("seek", oldPosition.positionMs / 1000, (newPosition.positionMs / 1000).toInt());
    }
}
