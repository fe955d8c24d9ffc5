/*
 * A suspend block to be launched in a scope. It waits one second, then hides the player's
 * controller only if the overlay is still visible. An overlay closed during the wait leaves the
 * controls as they are, and a null player view does nothing.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Run when D-pad up sends the focus from the player's controls to an overlay: after a moment the
 * controls hide, so the overlay that has the focus is not covered.
 */
class ControllerVisibilityCoroutine(
    val fragment: VideoSupportFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        if (fragment.isOverlayVisible()) {
            fragment.styledPlayerView?.hideController()
        }
    }
}
