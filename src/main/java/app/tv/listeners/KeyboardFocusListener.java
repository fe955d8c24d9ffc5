/*
 * Focus-change listener that, each time its view gains focus, asks the shared KeyboardCustom
 * instance to focus its button; it keeps no state.
 */
package app.tv.listeners;

import android.view.View;

import com.galsario.afarinak.tv.ui.activities.SearchActivity;
import com.galsario.afarinak.tv.utils.KeyboardCustom;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean z) {
        SearchActivity.Companion companion = SearchActivity.Companion;
        // Only gaining focus triggers FocusButton; losing focus is ignored.
        if (z) {
            KeyboardCustom.INSTANCE.FocusButton();
        }
    }


}
