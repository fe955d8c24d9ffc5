/*
 * On any dismissal of the dialog it is attached to, resets the video fragment's
 * isQualityDialogShown flag to false.
 */
package app.network.callbacks;

import android.content.DialogInterface;

import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;

public final class SupportFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final VideoSupportFragment fragment;

    public SupportFragmentDismissListener(VideoSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.isQualityDialogShown = false;
    }
}
