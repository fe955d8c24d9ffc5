/*
 * Key listener for three screens, chosen by mode and matched by casting target: 0 for
 * LoginFragment, 1 for ProfileFragment, and any other value for SuggestionsInPlayer. Each branch
 * acts only on key-down events (action 0, KeyEvent.ACTION_DOWN) and moves focus between views of
 * that screen. Returning true consumes the key; returning false leaves it to the default handling.
 */
package app.network.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.galsario.afarinak.tv.databinding.FragmentLoginBinding;
import com.galsario.afarinak.tv.databinding.FragmentProfileBinding;
import com.galsario.afarinak.tv.ui.SuggestionsInPlayer;
import com.galsario.afarinak.tv.ui.fragments.LoginFragment;
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment;
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;

public final class FragmentKeyListener implements View.OnKeyListener {
    public final Object target;
    public final int mode;

    public FragmentKeyListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) target;
                if (event.getAction() == 0) {
                    // 22 is KEYCODE_DPAD_RIGHT. Focus moves to the username input, but the branch
                    // still returns false, so the key is not consumed.
                    int lKeyCode_NumberInput = 22;
                    if (lKeyCode_NumberInput == keyCode) {
                        FragmentLoginBinding loginBinding = loginFragment.binding;
                        // If the binding is null, nothing happens.
                        if (loginBinding != null) {
                            View layoutUsername = loginBinding.usernameInput;
                            if (layoutUsername != null) {
                                layoutUsername.requestFocus();
                            }
                        }
                    }
                }
                return false;
            case 1:
                ProfileFragment profileFragment = (ProfileFragment) target;
                // 19 is KEYCODE_DPAD_UP. The first section (the buy-plan header) is checked before
                // the second (the days-left details), so it wins when both are VISIBLE (0).
                if (event.getAction() == 0 && keyCode == 19) {
                    FragmentProfileBinding profileBinding = profileFragment.binding;
                    if (profileBinding != null) {
                        View firstSection = profileBinding.headerLayout;
                        // Visibility 0 is View.VISIBLE; if the header is hidden or null, the check
                        // falls through to the details section.
                        if (firstSection != null && firstSection.getVisibility() == 0) {
                            FragmentProfileBinding firstBinding = profileFragment.binding;
                            if (firstBinding != null) {
                                View firstSectionButton = firstBinding.editButton;
                                if (firstSectionButton != null) {
                                    firstSectionButton.requestFocus();
                                }
                            }
                            // The key is consumed once the header is visible, even if editButton
                            // is null and nothing gains focus.
                            return true;
                        }
                    }
                    FragmentProfileBinding secondBinding = profileFragment.binding;
                    if (secondBinding != null) {
                        View secondSection = secondBinding.detailsLayout;
                        if (secondSection != null && secondSection.getVisibility() == 0) {
                            FragmentProfileBinding focusBinding = profileFragment.binding;
                            if (focusBinding != null) {
                                View secondSectionButton = focusBinding.logoutButton;
                                if (secondSectionButton != null) {
                                    secondSectionButton.requestFocus();
                                }
                            }
                            // Same rule for the details section: the key is consumed even when
                            // logoutButton is null.
                            return true;
                        }
                    }
                }
                // Key-up, another key, or neither section visible: the key is not consumed.
                return false;
            default:
                SuggestionsInPlayer suggestionsInPlayer = (SuggestionsInPlayer) target;
                SuggestionsInPlayer.Companion companion = SuggestionsInPlayer.Companion;
                if (event.getAction() == 0) {
                    // 21 is KEYCODE_DPAD_LEFT: focus goes to the suggestions list and the key is
                    // consumed.
                    int lkey_NumberInput = 21;
                    if (keyCode == lkey_NumberInput) {
                        suggestionsInPlayer.binding.list.requestFocus();
                        return true;
                    }
                }
                if (event.getAction() == 0) {
                    // 20 is KEYCODE_DPAD_DOWN: focus goes to the player's default time bar if
                    // there is one, and the key is consumed either way.
                    int lKeyCode_NumberInput = 20;
                    if (keyCode == lKeyCode_NumberInput) {
                        View dView = VideoSupportFragment.Companion.getDefaultTimeBar();
                        if (dView != null) {
                            dView.requestFocus();
                        }
                        return true;
                    }
                }
                return false;
        }
    }
}
