/*
 * Reacts to ExoPlayer playback-state changes by updating the owning VideoSupportFragment's
 * progress bar, play/pause icon, audio-language list and end-of-playback screen. It reads and
 * writes the fragment's fields and the companion's shared exoPlayer and languageList, so these
 * must be set up before events arrive. The starting flag links the idle branch to the ready branch
 * so that auto-play happens once per preparation.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.galsario.afarinak.tv.R

/**
 * Maps ExoPlayer playback states: buffering, ready and ended. The else branch covers idle.
 */
class VideoSupportFragmentAnalyticsListener(private val fragment: VideoSupportFragment) : AnalyticsListener {
    // True while the player is idle (not yet prepared, or after an error) until it is next ready:
    // only that start plays, so a pause made before a seek or a rebuffer stays.
    private var starting = true

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> {
                this.fragment.progressBar?.visibility = View.VISIBLE;
                this.fragment.styledPlayerView?.keepScreenOn = true;
                // The shared list is emptied before audioLanguage() runs, so that call starts from
                // an empty list.
                VideoSupportFragment.languageList.clear();
                this.fragment.audioLanguage();
            }
            Player.STATE_READY -> {
                this.fragment.progressBar?.visibility = View.GONE;
                if (this.fragment.content?.type == "item") {
                    val video = this.fragment.content?.video;
                    if (video != null && video.audio) {
                        this.fragment.loadImageAudioCover(this.fragment.content?.getCoverUrl(), this.fragment.activity);
                    }
                }
                // Only the first ready state after idle resumes playback and shows the play icon;
                // a ready state after a seek or rebuffer leaves a user's pause in place.
                if (starting) {
                    VideoSupportFragment.exoPlayer?.play();
                    this.fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.play_video);
                }
                starting = false;
                // Stores the size of the list built since buffering before it is cleared and
                // rebuilt; two entries found while buffering give 2.
                this.fragment.countLanguage = VideoSupportFragment.languageList.size;
                VideoSupportFragment.languageList.clear();
                this.fragment.audioLanguage();
            }
            Player.STATE_ENDED -> {
                this.fragment.addEvent("complete", -1L, null);
                this.fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.pause_btn);
                // The next/previous layout is shown and focused only when isStatusRefreshVisible()
                // returns false, and statusRefresh is then set true.
                if (!this.fragment.isStatusRefreshVisible()) {
                    this.fragment.nextPreviousEpisodeBinding?.layoutFirst?.visibility = View.VISIBLE;
                    this.fragment.nextPreviousEpisodeBinding?.layoutFirst?.requestFocus();
                    this.fragment.statusRefresh = true;
                }
                // Runs in every ended case, so focus ends on buttonFirst even after layoutFirst
                // was focused.
                this.fragment.nextPreviousEpisodeBinding?.buttonFirst?.requestFocus();
                this.fragment.suggestionsInPlayer?.loadSuggestionsDataContentCompleted();
            }
            else -> {
                this.fragment.progressBar?.visibility = View.GONE;
                // Marks the next ready state as a fresh start, which triggers the auto-play above.
                starting = true;
                VideoSupportFragment.exoPlayer?.play();
            }
        }
    }
}
