/*
 * Routes clicks from the player's on-screen controls to one `when` branch, chosen by the action
 * code fixed at construction. Every branch acts on the given VideoSupportFragment and on state
 * held in its companion, such as the shared exoPlayer, trackSelector and playbackSpeeds, so the
 * fragment must have set these up before a matching control is clicked. Branches that open the
 * language, subtitle or quality dialog also log an EventLog twice: to AppMetrica as JSON and
 * through Application.send. The actions cover track dialogs, play/pause with restart after the
 * end, next-episode and suggestion overlays, and the quality dialog as the fallback.
 */
package app.network.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.dialogs.LanguageDialog
import com.galsario.afarinak.tv.ui.dialogs.QualityDialog
import com.galsario.afarinak.tv.ui.dialogs.SpeedDialog
import com.galsario.afarinak.tv.ui.dialogs.SubtitleDialog
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.utils.Report
import io.appmetrica.analytics.AppMetrica

/**
 * Click handler shared by the player controls; [action] selects which control it serves.
 */
class PlayerControlClickListener(
    val fragment: VideoSupportFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * Only two action codes have names here; the rest are matched as bare literals, so a new code
     * must not reuse 0 to 12.
     */
    private companion object {
        const val ACTION_PLAY_PAUSE = 1
        const val ACTION_OPEN_LAYOUT_SECONDARY = 10;
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The dialog opens only when the companion's languageList holds two or more
                // entries, but the dialog itself is filled from trackHelper.languageList.
                if (VideoSupportFragment.languageList.size > 1) {
                    LanguageDialog(fragment.trackHelper.languageList).show(
                        fragment.parentFragmentManager,
                        null
                    )
                    val event = EventLog("player_language_click", "Language_List_Show")
                    AppMetrica.reportEvent("Player Language Click", Gson().toJson(event))
                    Application.get()?.send(event)
                }
            }

            // When the controller is visible the click toggles playback directly; when it is
            // hidden the click also shows the controller before toggling.
            ACTION_PLAY_PAUSE -> {
                if (VideoSupportFragment.exoPlayer != null) {
                    if (fragment.styledPlayerView?.isShown == true) {
                        if (VideoSupportFragment.exoPlayer?.isPlaying == true) {
                            VideoSupportFragment.exoPlayer?.pause()
                            fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_play)
                            fragment.customPlayerBinding?.imageView4?.requestFocus()
                        } else {
                            // After playback has ended, play restarts from position 0 through
                            // playWhenReady rather than play(), reports the restart for the
                            // content id and clears the ended flag; content must be non-null here
                            // or the !! throws.
                            if (fragment.isPlaybackEnded) {
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_pause)
                                VideoSupportFragment.exoPlayer?.seekTo(0)
                                VideoSupportFragment.exoPlayer?.playWhenReady = true
                                Report.refreshContentPlayer((fragment.content)!!.id)
                                fragment.isPlaybackEnded = false
                            } else {
                                VideoSupportFragment.exoPlayer?.play()
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_pause)
                                fragment.customPlayerBinding?.imageView4?.requestFocus()
                            }
                        }
                    } else {
                        // This hidden-controller path does not check isPlaybackEnded, so an ended
                        // stream is only resumed with play().
                        fragment.styledPlayerView?.showController()
                        if (VideoSupportFragment.exoPlayer?.isPlaying == true) {
                            VideoSupportFragment.exoPlayer?.pause()
                            fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_play)
                            fragment.customPlayerBinding?.imageView4?.requestFocus()
                        } else {
                            VideoSupportFragment.exoPlayer?.play()
                            fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_pause)
                            fragment.customPlayerBinding?.imageView4?.requestFocus()
                        }
                    }
                }
            }

            // This toggle also resets the button background, which needs a non-null view v,
            // because its context loads the drawable.
            2 -> {
                if (VideoSupportFragment.exoPlayer != null) {
                    if (VideoSupportFragment.exoPlayer!!.isPlaying) {
                        fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_play)
                        fragment.customPlayerBinding?.imageView4?.background =
                            ContextCompat.getDrawable(v!!.context, R.drawable.text_view_settings)
                        VideoSupportFragment.exoPlayer?.pause()
                        fragment.customPlayerBinding?.imageView4?.requestFocus()
                    } else {
                        // An ended stream is reset, rewound, re-prepared and started, then
                        // execution continues below, so play() runs a second time and the pause
                        // icon is set in both cases.
                        if (fragment.isPlaybackEnded) {
                            fragment.resetPlayback()
                            VideoSupportFragment.exoPlayer?.seekTo(0)
                            VideoSupportFragment.exoPlayer?.prepare()
                            VideoSupportFragment.exoPlayer?.play()
                            fragment.content?.id?.let { Report.refreshContentPlayer(it) }
                            fragment.isPlaybackEnded = false
                        }
                        fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_pause)
                        fragment.customPlayerBinding?.imageView4?.background =
                            ContextCompat.getDrawable(v!!.context, R.drawable.text_view_settings)
                        VideoSupportFragment.exoPlayer?.play()
                        fragment.customPlayerBinding?.imageView4?.requestFocus()
                    }
                }
            }

            // Actions 3 and 4 do the same thing: start the next episode, stop the countdown, then
            // log a manual click.
            3 -> {
                fragment.suggestionsInPlayer?.startPlayNextEpisode()
                fragment.stopNextEpisodeCountdown()
                fragment.suggestionsInPlayer?.sendLogManualClick()
            }

            4 -> {
                fragment.suggestionsInPlayer?.startPlayNextEpisode()
                fragment.stopNextEpisodeCountdown()
                fragment.suggestionsInPlayer?.sendLogManualClick()
            }

            // Replays from the start: resets playback, rewinds to 0, resumes via playWhenReady,
            // reports the refresh only when a content id exists, then hides the next-episode
            // overlay and layoutFirst before stopping the countdown.
            5 -> {
                val player = VideoSupportFragment.exoPlayer
                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.action_button_pause)
                fragment.resetPlayback()
                player?.seekTo(0)
                player?.playWhenReady = true
                fragment.content?.id?.let { Report.refreshContentPlayer(it) }
                fragment.hideNextEpisodeOverlay()
                fragment.nextPreviousEpisodeBinding?.layoutFirst?.visibility = View.INVISIBLE
                fragment.stopNextEpisodeCountdown()
            }

            6 -> {
                // Acts only while skip credits is visible; focus goes to layoutFirst after the
                // overlay is hidden.
                if (fragment.isSkipCreditsVisible()) {
                    fragment.hideNextEpisodeOverlay()
                    fragment.nextPreviousEpisodeBinding?.layoutFirst?.requestFocus()
                    fragment.stopNextEpisodeCountdown()
                    fragment.suggestionsInPlayer?.sendLogCloseNextEpisode()
                }
            }

            7 -> {
                if (fragment.isNextEpisodeCreditCompletedVisible()) {
                    fragment.nextPreviousEpisodeBinding?.layoutFourth?.visibility = View.INVISIBLE
                    // This check succeeds right after the assignment whenever the binding and
                    // layoutFourth exist; if either is null, the comparison is against null and
                    // the countdown keeps running.
                    if (fragment.nextPreviousEpisodeBinding?.layoutFourth?.visibility == View.INVISIBLE) {
                        fragment.stopNextEpisodeCountdown()
                        fragment.suggestionsInPlayer?.showSuggestionListEpisodeCompleted()
                        fragment.suggestionsInPlayer?.sendLogCloseNextEpisode()
                    }
                }
            }

            8 -> {
                // Hides the next-suggestion panel only when the fragment reports no suggestion
                // content.
                if (!fragment.hasSuggestionContent()) {
                    fragment.nextSuggestionContentBinding?.linearLayout?.visibility = View.INVISIBLE
                    fragment.nextPreviousEpisodeBinding?.layoutFirst?.requestFocus()
                }
            }

            9 -> {
                // The close is reported before the visibility check, so it is sent even when the
                // suggestion panel is already hidden.
                fragment.content?.id?.let { Report.suggestionClosePlayer(it) }
                if (fragment.isShowSuggestionVisible()) {
                    fragment.suggestionBinding?.linearLayout?.visibility = View.INVISIBLE
                    fragment.nextPreviousEpisodeBinding?.layoutFirst?.requestFocus()
                }
            }

            ACTION_OPEN_LAYOUT_SECONDARY  -> {
                // Swaps the suggestion panel for the next-suggestion panel and focuses its first
                // item, only when suggestion content exists.
                if (fragment.hasSuggestionContent()) {
                    fragment.suggestionBinding?.linearLayout?.visibility = View.INVISIBLE
                    fragment.nextSuggestionContentBinding?.linearLayout?.visibility = View.VISIBLE
                    fragment.suggestionsInPlayer?.focusOverFirstItemOfList()
                }
            }

            11 -> {
                // Unlike the language branch, this opens without any check on the list size, and
                // it logs the click.
                SubtitleDialog(fragment.trackHelper.subtitleList).show(fragment.parentFragmentManager, null)
                val event = EventLog("player_subtitle_click", "Subtitle_Show_List")
                AppMetrica.reportEvent("Player Subtitle Click", Gson().toJson(event))
                Application.get()?.send(event)
            }

            12 -> {
                // The speed dialog gets the shared playbackSpeeds list and logs no event.
                SpeedDialog(VideoSupportFragment.playbackSpeeds).show(fragment.parentFragmentManager, null)
            }

            else -> {
                // Any code outside 0 to 12, negatives included, lands here. isQualityDialogShown
                // blocks a second dialog while set, and this class never clears it. trackSelector
                // must be non-null or the !! throws.
                if (!fragment.isQualityDialogShown && QualityDialog.willHaveContent(VideoSupportFragment.trackSelector!!)) {
                    fragment.isQualityDialogShown = true
                    QualityDialog.createForTrackSelector(
                        VideoSupportFragment.trackSelector!!,
                        SupportFragmentDismissListener(fragment)
                    ).show(fragment.parentFragmentManager, null)
                    val event = EventLog("player_quality_click", "Quality_Option_Show")
                    AppMetrica.reportEvent("Player Quality Click", Gson().toJson(event))
                    Application.get()?.send(event)
                }
            }
        }
    }
}
