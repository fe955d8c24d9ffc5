/*
 * Acts as a suspend block for a coroutine launcher; the scope is ignored, and all state lives in
 * the captured fragment's playbackStats.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits a second, then clears the fragment's playback statistics. */
class VideoStateResetCoroutine(
    val fragment: VideoSupportFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // The fragment may be detached after the delay, and then requireActivity throws; the catch
        // logs it, with events, duration and percent already cleared.
        try {
            fragment.playbackStats.events.clear()
            fragment.playbackStats.duration = 0
            fragment.playbackStats.percent = 0
            fragment.playbackStats.isFree = fragment.requireActivity().intent.getBooleanExtra("FREE", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
