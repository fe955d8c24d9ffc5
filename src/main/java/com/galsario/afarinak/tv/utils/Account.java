/*
 * Fills the account container with the profile fragment or the login fragment, depending on
 * authorization state. start replaces the container's content at once, and end hides the view of
 * the fragment found under the tag for the current state.
 */
package com.galsario.afarinak.tv.utils;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.ui.BaseActivity;
import com.galsario.afarinak.tv.ui.fragments.LoginFragment;
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment;

/**
 * The account page of the main page: the login fragment for a guest, the profile fragment for a
 * logged-in user, in the activity's account container.
 */
public class Account {
    private final FragmentActivity activity;

    public Account(FragmentActivity activity) {
        this.activity = activity;
    }

    public void end() {
        try {
            Fragment fragment;
            // The tag is chosen from the state now. If the user logged in or out after start, this
            // lookup misses the fragment that was added and nothing is hidden.
            if (PrefManager.Companion.get().isAuthorized()) {
                fragment = activity.getSupportFragmentManager().findFragmentByTag("profileFragmentTag");
            } else {
                fragment = activity.getSupportFragmentManager().findFragmentByTag("login_fragment_tag");
            }
            // Only the fragment's view is hidden. The fragment stays added, and a later start
            // replaces it.
            if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
                fragment.getView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        PrefManager prefManager = BaseActivity.Companion.getPrefManager();
        // A null PrefManager counts as a guest and shows login.
        if (prefManager != null && prefManager.isAuthorized()) {
            // commitNowAllowingStateLoss runs synchronously and is allowed even after state is
            // saved, so the new fragment exists under its tag when start returns.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_profile, new ProfileFragment(), "profileFragmentTag").commitNowAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_profile, new LoginFragment(), "login_fragment_tag").commitNowAllowingStateLoss();
        }
    }
}
