/*
 * Click handler for the exit popup. Action 0 finishes the hosting activity, and any other action
 * dismisses the popup fragment.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.galsario.afarinak.tv.ui.popUp.PopupExitAppFragment;

public final class ExitAppClickListener implements View.OnClickListener {
    public final int action;

    public final PopupExitAppFragment fragment;

    public ExitAppClickListener(PopupExitAppFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                // getActivity returns null once the fragment is detached; in that case the click
                // does nothing.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }
}
