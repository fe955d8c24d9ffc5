/*
 * Handles ExoPlayer playback errors for a VideoSupportFragment. Every error is first recorded as
 * an "error" event. HTTP data-source failures are then reported to the fragment's playback view
 * model with retry actions, and all other errors open the fragment's unrecognized-exception
 * dialog. The retry actions are built with 1 for the data-source callback and 2 for the
 * response-code callback.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.util.Log
import app.network.callbacks.RetryAction
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource

class VideoSupportFragmentErrorListener(private val fragment: VideoSupportFragment) : Player.Listener {
    /**
     * Only HTTP data-source causes take the retry path. Any other cause, including null, falls
     * through to the unrecognized-exception dialog.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error);
        // This is logged before any branching, so each error yields exactly one event whatever its
        // cause.
        this.fragment.addEvent("error", -1L, null);
        Log.e("EXO-LOG", "onPlayerError");
        val cause = error.cause;
        if (cause is HttpDataSource.HttpDataSourceException) {
            Log.e("EXO-LOG", "HttpDataSourceException");
            // Each callback is wrapped separately, so a throw here cannot skip the response-code
            // branch.
            try {
                // For an InvalidResponseCodeException the view model gets two calls in order: this
                // one with 1, then onResponseMediaError with 2.
                this.fragment.playbackViewModel().onDataSourceError(RetryAction(this.fragment, 1));
            } catch (e: Exception) {
                e.printStackTrace();
            }
            // A subclass of HttpDataSourceException, so onDataSourceError has already fired above.
            if (cause is HttpDataSource.InvalidResponseCodeException) {
                try {
                    this.fragment.playbackViewModel().onResponseMediaError(RetryAction(this.fragment, 2));
                } catch (e2: Exception) {
                    e2.printStackTrace();
                }
                Log.e("EXO-LOG", "InvalidResponseCodeException");
                return;
            }
            // Other HTTP data-source failures end here after logging the nested cause, and no
            // dialog is shown for them.
            Log.e("EXO-LOG", "else :" + cause.cause);
            return;
        }
        // The dialog receives the whole PlaybackException, not just its cause.
        this.fragment.showDialogUnrecognizedException(error);
    }
}
