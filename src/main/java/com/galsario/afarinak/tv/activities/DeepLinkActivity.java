/*
 * Handles deep-link intents. onCreate reads the first path segment of the intent URI and, for
 * known content kinds, requests content by the URI path through Api, with ContentBySlugCallback
 * receiving the result. It then passes the launch intent to onNewIntent, which checks for
 * notification-click extras. showServiceUnavailable shows a retryable error popup, built from an
 * ActivityAction, on this activity's platform fragment manager.
 */
package com.galsario.afarinak.tv.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.popUp.PopupErrorServiceUnavailable;

import java.util.ArrayList;
import java.util.List;

import actions.ActivityAction;
import handlers.ContentBySlugCallback;
import retrofit2.Call;

public class DeepLinkActivity extends BaseActivity {

    /**
     * onCreate sets this to this instance before anything else; showServiceUnavailable reads it,
     * so that method needs onCreate to have run first.
     */
    public DeepLinkActivity activity;
    public ProgressBar progressBar;

    public static void showServiceUnavailable(DeepLinkActivity activity) {
        PopupErrorServiceUnavailable popupErrorServiceUnavailable = new PopupErrorServiceUnavailable();
        popupErrorServiceUnavailable.setRetryable(new ActivityAction(21, activity));
        popupErrorServiceUnavailable.setType("DeepLink", 0);
        popupErrorServiceUnavailable.show(activity.activity.getFragmentManager(), null);
    }

    public final void loadContentBySlug(Uri data) {
        Call call = Api.get().getContentBySlug(data.getPath());
        call.enqueue(new ContentBySlugCallback(this));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(2131623964);

        progressBar = findViewById(R.id.progress);

        Intent intent = getIntent();
        try {
            Uri uri = intent.getData();
            // A missing URI becomes an empty list, which gives an empty page name, so no case
            // matches and no request is made.
            List<String> pathSegments = uri == null?new ArrayList<>():uri.getPathSegments();
            // Lower-casing lets "Movie" and "MOVIE" reach the same case.
            String pageName = pathSegments.isEmpty()?"":pathSegments.get(0).toLowerCase();
            // Every listed kind, including education, makes the same request; any other segment is
            // ignored.
            switch (pageName) {
                case "series":
                case "movie":
                case "animation":
                case "sound":
                    loadContentBySlug(getIntent().getData());
                    break;
                case "education":
                    loadContentBySlug(getIntent().getData());
                    break;
            }
        } catch (Exception e) {
            // Any exception while parsing the URI or setting up the request is logged, and the
            // activity stays open.
            Log.e(getClass().getSimpleName(), "Deep Link Error!", e);
        }

        // Sending the launch intent here means a first launch gets the same notification handling
        // as intents delivered later.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // The action and a non-empty extras bundle are checked before the action is compared,
            // so a plain deep link without extras skips the notification branch.
            if (intent != null && intent.getAction() != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                if (intent.getAction().equals("NOTIFICATION_CLICK")) {

                    if (intent.hasExtra("MESSAGE_RECEIVED")) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
