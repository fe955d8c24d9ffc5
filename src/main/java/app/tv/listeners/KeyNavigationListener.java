/*
 * Handles D-pad key events for two kinds of views, chosen by kind. Kind 0 consumes a DPAD_DOWN
 * press only when the next focusable view below is a MenuLinearLayout, so the press does not move
 * focus into that menu. Any other kind consumes every DPAD_DOWN press and moves focus to the
 * player's default time bar when the fragment has one.
 */
package app.tv.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.galsario.afarinak.tv.ui.SuggestionsInPlayer;
import com.galsario.afarinak.tv.ui.adapters.CardPresenter;
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;
import com.galsario.afarinak.tv.utils.customClass.MenuLinearLayout;

public final class KeyNavigationListener implements View.OnKeyListener {

    public final int kind;

    public KeyNavigationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        switch (kind) {

            case 0:

                CardPresenter.Companion presenterCompanion = CardPresenter.Companion;

                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        v.focusSearch(View.FOCUS_DOWN) instanceof MenuLinearLayout;

            default:

                SuggestionsInPlayer.Companion playerCompanion = SuggestionsInPlayer.Companion;

                boolean res = false;

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    View time = VideoSupportFragment.Companion.getDefaultTimeBar();

                    if (time != null) {
                        time.requestFocus();
                    }

                    // The press is reported as handled even when no time bar exists, so the
                    // default focus search does not run and focus stays where it is.
                    res = true;
                }

                return res;
        }
    }
}
