/*
 * Splash screen that animates the logo, shows a version label from remote config and sends device
 * info and a screen report on creation. Every onStart fetches the remote configuration, and
 * ActivityAction handles the response. The static start helper decides whether the splash flow is
 * needed, and navigateAfterDelay schedules the next step three seconds later.
 */
package com.galsario.afarinak.tv.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.h_2;

import callbacks.ActivityAction;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.app.Application;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.user.PrefManager;
import com.galsario.afarinak.tv.user.RemoteConfig;
import com.galsario.afarinak.tv.utils.BaseUtils;
import com.galsario.afarinak.tv.utils.Report;
import com.galsario.afarinak.tv.utils.UiUtils;

import retrofit2.Call;

public class SplashScreenActivity extends BaseActivity {
    public ImageView logoView;

    public static final int DEFAULT_MODE = 0;

    @SuppressLint({"NewApi", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        logoView = (ImageView) findViewById(R.id.logo_view);
        TextView textView = (TextView) findViewById(R.id.currentVersionCode);
        Report.screenView("Splash", null);
        Application.get().sendDeviceInfo();
        // The label comes from remote config and falls back to a local string passed through
        // UiUtils.persianDigits.
        String versionCode = RemoteConfig.getRemoteString(R.string.splash_Version, UiUtils.persianDigits("1.0.0.2"));
        ((TextView) findViewById(R.id.currentVersionCode)).setText(versionCode);
        // The logo slides from 1000 pixels above its place down to its layout position over 2000
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(logoView, "translationY", -1000f, 0f);
        animator.setDuration(2000);
        animator.start();
        PrefManager.get().setAppOpenedFromSplash(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen fetches the configuration again.
        RetrieveRemoteConfiguration();
    }


    public void RetrieveRemoteConfiguration(){
        Call call = Api.get().getRemoteConfig("72","android");
        call.enqueue(new ActivityAction(26, this));

    }

    /**
     * Returns false and does nothing when a cached remote config exists and no login is required.
     * Otherwise it finishes the context if it is a BaseActivity and returns true.
     */
    public static boolean start(Context context) {
        if (PrefManager.get().getRemoteConfig() != null && !BaseUtils.isLoginRequired()) {
            return false;
        }
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.finish();
        }
        return true;
    }
    public final void navigateAfterDelay() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The action runs 3000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new h_2(29, this),  3000);
    }
}
