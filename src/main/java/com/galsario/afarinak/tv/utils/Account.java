package com.galsario.afarinak.tv.utils;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.fragments.BaseFragment;
import com.galsario.afarinak.tv.fragments.LoginFragment;
import com.galsario.afarinak.tv.fragments.ProfileFragment;
import com.galsario.afarinak.tv.user.PrefManager;

import callbacks.ChargeCallback;

public class Account {
    /**
     * Only authorized users get a charge request. The reply is handled asynchronously by
     * ChargeCallback.
     */
    public static void updateDrawerData() {
        if (BaseActivity.getPrefManager().isAuthorized()) {
            Api.get().getCharge().enqueue(new ChargeCallback());
        }
    }

    /**
     * Chooses the tag from the current login state, so the tags must match those used in start. If
     * the state changed since start, the lookup returns null and nothing is hidden. Any exception
     * is printed and ignored.
     */
    public static void end(FragmentActivity activity) {
        try {
            if (PrefManager.get().isAuthorized()) {
                ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("profileFragmentTag");
                if (fragment != null && fragment.isAdded()) {
                    ProfileFragment.L.setVisibility(View.GONE);
                }
            } else {
                LoginFragment fragment = (LoginFragment) activity.getFragmentManager().findFragmentByTag("loginFragmentTag");
                if (fragment != null && fragment.isAdded()) {
                    LoginFragment.P.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commitNowAllowingStateLoss replaces synchronously, so the tag can be found at once, and it
     * does not throw after state is saved.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void start(FragmentActivity activity) {
        BaseFragment frag;
        if (BaseActivity.getPrefManager().isAuthorized()) {
            frag = new ProfileFragment();
            activity.getFragmentManager().beginTransaction().replace(R.id.fragment_profile, frag, "profileFragmentTag").commitNowAllowingStateLoss();
        } else {
            frag = new LoginFragment();
            activity.getFragmentManager().beginTransaction().replace(R.id.fragment_profile, frag, "loginFragmentTag").commitNowAllowingStateLoss();
        }
    }
}
