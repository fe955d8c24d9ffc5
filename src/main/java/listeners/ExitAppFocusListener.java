/*
 * Focus handler for the exit popup's buttons. focusMode 0 drives cancelButton and any other value
 * drives confirmButton. Gaining focus plays the fragment's inAnimation and switches the text to
 * the focused colour, while losing focus plays outAnimation and restores the normal text colour.
 * The fragment's binding is read again before each step, and a step is skipped when the binding or
 * its button is null, so focus events that arrive after the view is gone do not crash.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.databinding.PopupExitAppBinding;
import com.galsario.afarinak.tv.ui.popUp.PopupExitAppFragment;

public final class ExitAppFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the button: 0 for cancelButton, anything else for confirmButton.
     */
    public final int focusMode;

    public final PopupExitAppFragment fragment;

    public ExitAppFocusListener(PopupExitAppFragment fragment, int focusMode) {
        this.focusMode = focusMode;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.focusMode) {
            case 0: {
                PopupExitAppFragment popupExitAppFragment = this.fragment;
                if (hasFocus) {
                    // The binding field can be null while the fragment has no view, so each step
                    // checks it before touching the button.
                    PopupExitAppBinding animationBinding = popupExitAppFragment.binding;
                    if (animationBinding != null) {
                        View animatedView = animationBinding.cancelButton;
                        if (animatedView != null) {
                            animatedView.startAnimation(popupExitAppFragment.inAnimation);
                        }
                    }
                    // The binding is read again instead of reusing the earlier local, so the
                    // colour step runs its own null check independently of the animation step.
                    PopupExitAppBinding colorBinding = popupExitAppFragment.binding;
                    if (colorBinding != null) {
                        TextView textView = colorBinding.cancelButton;
                        if (textView != null) {
                            // The focused colour is applied together with inAnimation so that the
                            // focused button stands out both by motion and by colour.
                            textView.setTextColor(popupExitAppFragment.getResources().getColor(R.color.btn_focused_text));
                        }
                    }
                } else {
                    // On focus loss the same two steps run with outAnimation and text_color,
                    // undoing the focused look.
                    PopupExitAppBinding animationBinding = popupExitAppFragment.binding;
                    if (animationBinding != null) {
                        View animatedView = animationBinding.cancelButton;
                        if (animatedView != null) {
                            animatedView.startAnimation(popupExitAppFragment.outAnimation);
                        }
                    }
                    PopupExitAppBinding colorBinding = popupExitAppFragment.binding;
                    if (colorBinding != null) {
                        TextView textView = colorBinding.cancelButton;
                        if (textView != null) {
                            textView.setTextColor(popupExitAppFragment.getResources().getColor(R.color.text_color));
                        }
                    }
                }
                return;
            }
            // Mirrors case 0 exactly, but acts on confirmButton instead of cancelButton.
            default: {
                PopupExitAppFragment popupExitAppFragment = this.fragment;
                if (hasFocus) {
                    PopupExitAppBinding animationBinding = popupExitAppFragment.binding;
                    if (animationBinding != null) {
                        View animatedView = animationBinding.confirmButton;
                        if (animatedView != null) {
                            animatedView.startAnimation(popupExitAppFragment.inAnimation);
                        }
                    }
                    PopupExitAppBinding colorBinding = popupExitAppFragment.binding;
                    if (colorBinding != null) {
                        TextView textView = colorBinding.confirmButton;
                        if (textView != null) {
                            textView.setTextColor(popupExitAppFragment.getResources().getColor(R.color.btn_focused_text));
                        }
                    }
                } else {
                    // Focus leaving the confirm button reverses its animation and restores the
                    // normal text colour.
                    PopupExitAppBinding animationBinding = popupExitAppFragment.binding;
                    if (animationBinding != null) {
                        View animatedView = animationBinding.confirmButton;
                        if (animatedView != null) {
                            animatedView.startAnimation(popupExitAppFragment.outAnimation);
                        }
                    }
                    PopupExitAppBinding colorBinding = popupExitAppFragment.binding;
                    if (colorBinding != null) {
                        TextView textView = colorBinding.confirmButton;
                        if (textView != null) {
                            textView.setTextColor(popupExitAppFragment.getResources().getColor(R.color.text_color));
                        }
                    }
                }
                return;
            }
        }
    }
}
