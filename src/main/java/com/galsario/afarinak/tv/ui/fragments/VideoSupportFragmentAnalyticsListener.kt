package com.galsario.afarinak.tv.ui.fragments

import android.view.View
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.galsario.afarinak.tv.R

/**
 * Maps ExoPlayer playback states: 2 is buffering, 3 is ready, 4 is ended. The else branch covers
 * idle (1).
 */
class VideoSupportFragmentAnalyticsListener(private val fragment: VideoSupportFragment) : AnalyticsListener {
    // True while the player is idle (not yet prepared, or after an error) until it is next ready:
    // only that start plays, so a pause made before a seek or a rebuffer stays.
    private var starting = true

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        when (state) {
            2 -> {
                this.fragment.progressBar?.visibility = View.VISIBLE;
                this.fragment.styledPlayerView?.keepScreenOn = true;
                // Clearing first means audioLanguage() starts from an empty languageList on each
                // buffering pass.
                VideoSupportFragment.languageList.clear();
                this.fragment.audioLanguage();
            }
            3 -> {
                this.fragment.progressBar?.visibility = View.GONE;
                // The audio cover is loaded only for an "item" whose video is flagged as audio. A
                // null movie or video skips it.
                if (this.fragment.content?.type == "item") {
                    val video = this.fragment.content?.video;
                    if (video != null && video.audio) {
                        val coverUrl = this.fragment.content?.getCoverUrl();
                        this.fragment.loadImageAudioCover(coverUrl, this.fragment.activity);
                    }
                }
                val companion = VideoSupportFragment.Companion;
                if (starting) companion.exoPlayer?.play();
                val imageView4 = this.fragment.customPlayerBinding?.imageView4;
                if (starting && imageView4 != null) {
                    imageView4.setImageResource(R.drawable.play_video);
                }
                starting = false;
                // The size is read before the clear below. Reading it afterwards would always give
                // 0.
                this.fragment.countLanguage = companion.languageList.size;
                companion.languageList.clear();
                this.fragment.audioLanguage();
            }
            4 -> {
                this.fragment.addEvent("complete", -1L, null);
                val imageView42 = this.fragment.customPlayerBinding?.imageView4;
                if (imageView42 != null) {
                    imageView42.setImageResource(R.drawable.pause_btn);
                }
                // While the refresh box is hidden, ending shows layoutFirst, focuses it and sets
                // statusRefresh. buttonFirst then takes focus in either case.
                if (!this.fragment.isStatusRefreshVisible()) {
                    val layoutFirst = this.fragment.nextPreviousEpisodeBinding?.layoutFirst;
                    if (layoutFirst != null) {
                        layoutFirst.visibility = View.VISIBLE;
                    }
                    val layoutFirst2 = this.fragment.nextPreviousEpisodeBinding?.layoutFirst;
                    if (layoutFirst2 != null) {
                        layoutFirst2.requestFocus();
                    }
                    this.fragment.statusRefresh = true;
                }
                val buttonFirst = this.fragment.nextPreviousEpisodeBinding?.buttonFirst;
                if (buttonFirst != null) {
                    buttonFirst.requestFocus();
                }
                val suggestionsInPlayer = this.fragment.suggestionsInPlayer;
                if (suggestionsInPlayer != null) {
                    suggestionsInPlayer.loadSuggestionsDataContentCompleted();
                }
            }
            else -> {
                this.fragment.progressBar?.visibility = View.GONE;
                starting = true;
                VideoSupportFragment.exoPlayer?.play();
            }
        }
    }
}
