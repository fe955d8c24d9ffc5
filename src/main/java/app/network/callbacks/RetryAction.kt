/*
 * Retries playback after a failure by re-preparing the player shared through the fragment's
 * companion object, but only when the connection check reports internet access; every caseIndex
 * branch does the same thing.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.utils.CheckInternet

class RetryAction(
    val fragment: VideoSupportFragment,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
        0 -> {
            // requireContext() throws if the fragment is no longer attached, and a null shared
            // player turns prepare() into a no-op.
            if (CheckInternet.checkInternetConnection(fragment.requireContext()))
                VideoSupportFragment.exoPlayer?.prepare()
        }

        1 -> {
            if (CheckInternet.checkInternetConnection(fragment.requireContext()))
                VideoSupportFragment.exoPlayer?.prepare()
        }

        else -> {
            if (CheckInternet.checkInternetConnection(fragment.requireContext()))
                VideoSupportFragment.exoPlayer?.prepare()
        }
        }
    }
}
