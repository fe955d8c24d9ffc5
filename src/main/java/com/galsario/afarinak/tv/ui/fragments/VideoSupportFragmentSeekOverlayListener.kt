/*
 * Clears the fragment's credit, next-episode, suggestion and refresh overlays whenever playback
 * seeks, so they do not linger at the new position. Each overlay is checked and hidden on its own.
 */
package com.galsario.afarinak.tv.ui.fragments

import com.google.android.exoplayer2.Player

class VideoSupportFragmentSeekOverlayListener(private val fragment: VideoSupportFragment) : Player.Listener {
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Play-when-ready changes are deliberately ignored.
    }

    /**
     * After a seek, visible credit, suggestion and refresh overlays are dismissed. updateControls
     * can run up to three times.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Auto-transitions, removals and other non-seek discontinuities leave every overlay as it
        // is.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        if (this.fragment.isSkipCreditsVisible()) {
            this.fragment.hideSkipCredits();
            this.fragment.updateControls();
        }
        if (this.fragment.isNextEpisodeCreditCompletedVisible()) {
            this.fragment.hideNextEpisodeCreditCompletedBox();
            this.fragment.updateControls();
        }
        if (this.fragment.isSuggestionBoxVisible()) {
            // Unlike the credit and refresh overlays, the two suggestion boxes are hidden without
            // calling updateControls.
            this.fragment.hideSuggestionBox();
        }
        if (this.fragment.isShowSuggestionVisible()) {
            this.fragment.hideShowSuggestionBox();
        }
        if (this.fragment.isStatusRefreshVisible()) {
            this.fragment.hideRefreshButton();
            this.fragment.updateControls();
        }
    }
}
