/*
 * Handles remote-control key presses on views of the player screen, with caseIndex choosing which
 * view's rules apply. Index 0 toggles play and pause on centre or enter and keeps the play/pause
 * icon (imageView4) focused, showing the controller first when it is hidden. Indices 1–7 send
 * DPAD_DOWN to the time bar, and index 4 also sends DPAD_LEFT to the episode overlay. Any other
 * index hands DPAD_UP to whichever overlays the fragment reports visible. Only key-down events
 * act; returning true consumes the key, and returning false leaves it to default focus navigation.
 */
package app.network.callbacks

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment.Companion.exoPlayer
import kotlinx.coroutines.launch

class VideoKeyListener(
    val fragment: VideoSupportFragment,
    val caseIndex: Int
) : View.OnKeyListener {
    /**
     * event!! throws if a null event arrives; in every case a key-up event returns false, so each
     * physical press acts once.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (caseIndex) {
        0 -> {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (exoPlayer != null) {
                        // With the controller fully shown, a press only toggles; otherwise it
                        // reveals the controller and toggles in the same press. The icon shows the
                        // next action: after a pause it becomes the play drawable, after play the
                        // pause drawable.
                        if (fragment.styledPlayerView?.isControllerFullyVisible == true) {
                            if (exoPlayer?.isPlaying == true) {
                                exoPlayer?.pause()
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_play)
                                fragment.customPlayerBinding?.imageView4?.requestFocus()
                            } else {
                                exoPlayer?.play()
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_pause)
                                fragment.customPlayerBinding?.imageView4?.requestFocus()
                            }
                        } else {
                            fragment.styledPlayerView?.showController()
                            if (exoPlayer!!.isPlaying) {
                                exoPlayer?.pause()
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_play)
                                fragment.customPlayerBinding?.imageView4?.requestFocus()
                            } else {
                                exoPlayer?.play()
                                fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_pause)
                                fragment.customPlayerBinding?.imageView4?.requestFocus()
                            }
                        }
                    } else {
                        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            return false
                        }
                        if (exoPlayer?.isPlaying == true) {
                            exoPlayer?.pause()
                            fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_play)
                            fragment.customPlayerBinding?.imageView4?.requestFocus()
                        } else {
                            exoPlayer?.play()
                            fragment.customPlayerBinding?.imageView4?.setImageResource(R.drawable.player_pause)
                            fragment.customPlayerBinding?.imageView4?.requestFocus()
                        }
                    }
                    // Centre and enter are consumed here on every path except the early return
                    // false above.
                    true
                } else false
            } else false
        }

        // These six views share one rule: DPAD_DOWN lands on the seek bar, and any other key is
        // left to default navigation.
        1, 2, 3, 5, 6, 7 -> {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    fragment.customPlayerBinding?.timeBar?.requestFocus()
                    true
                } else false
            } else false
        }

        4 -> {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                // Returns from onKey directly, so the outer when's value is not used for this
                // index.
                return when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        fragment.customPlayerBinding?.timeBar?.requestFocus()
                        true
                    }

                    // DPAD_LEFT jumps to the first item of the next/previous episode overlay
                    // instead of the default left neighbour.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        fragment.nextPreviousEpisodeBinding?.layoutFirst?.requestFocus()
                        true
                    }

                    else -> false
                }
            } else false
        }

        else -> {
            // Covers every index not listed above, including negative values and values above 7.
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // move focus up to each overlay that is currently offered
                    if (fragment.isSuggestionBoxVisible()) {
                        fragment.nextSuggestionContentBinding?.browseFrameLayout?.requestFocus()
                    }
                    if (fragment.isSkipCreditsVisible()) {
                        fragment.nextPreviousEpisodeBinding?.buttonFirst?.requestFocus()
                    }
                    if (fragment.isNextEpisodeCreditCompletedVisible()) {
                        fragment.nextPreviousEpisodeBinding?.buttonSecond?.requestFocus()
                    }
                    // The checks are independent, so when several overlays are visible each
                    // requestFocus runs in turn, and the last visible one in this order ends up
                    // holding focus if its view accepts it.
                    if (fragment.isShowSuggestionVisible()) {
                        fragment.suggestionBinding?.button?.requestFocus()
                    }
                    // When the controller is already fully shown, it is shown again and
                    // ControllerVisibilityCoroutine is run in the view lifecycle scope, which is
                    // cancelled when the fragment's view is destroyed.
                    if (fragment.styledPlayerView?.isControllerFullyVisible == true) {
                        fragment.styledPlayerView?.showController()
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            ControllerVisibilityCoroutine(fragment).invoke(this)
                        }
                    }
                    // DPAD_UP is consumed even when no overlay is visible, so default upward
                    // navigation never runs for these views.
                    true
                } else false
            } else false
        }
        }
    }
}
