/*
 * Shows details for a content item passed in the "Movie" extra. It fetches the full record by id
 * through Api, with ContentCallback handling the reply. On a fresh start with no active network,
 * it shows a toast and replaces the details container with an ErrorFragment on the back stack.
 * Back navigation depends on whether the activity was started with FLAG_ACTIVITY_NEW_TASK.
 */
package com.galsario.afarinak.tv.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.fragments.ErrorFragment;
import com.galsario.afarinak.tv.model.Content;

import handlers.ContentCallback;
import retrofit2.Call;

public class DetailsActivity extends BaseActivity {
    public Content content;
    public ProgressBar progressBar;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        progressBar = findViewById(R.id.progress);

        // If the extra is missing, this is null and no request is sent.
        content = (Content) getIntent().getSerializableExtra("Movie");

        if (content != null) {
            Call contentCall = Api.get().getContent(content.getId());
            contentCall.enqueue(new ContentCallback(this));
        }

        // Checking only on first creation means a restored activity does not stack another
        // ErrorFragment over one already restored.
        if (savedInstanceState == null) {
            ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network at all, so it counts as
                // disconnected.
                if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                    Toast.makeText(DetailsActivity.this, "internet is not connect", Toast.LENGTH_LONG).show();

                    ErrorFragment errorFragment = new ErrorFragment();

                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.details_fragment, errorFragment)
                            .addToBackStack(null)   // this adds the fragment into the backstack
                            .commit();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // checkFlag is true when FLAG_ACTIVITY_NEW_TASK is absent, so back behaves normally. When
        // the flag is set, the activity finishes every activity of the same affinity in the task
        // and opens MainPageActivity, so back goes to the main page instead of leaving the app.
        boolean checkFlag = ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0);
        if (checkFlag) {
            super.onBackPressed();
        } else {
            finishAffinity();
            Intent intent = new Intent(this, MainPageActivity.class);
            startActivity(intent);
        }
    }
}
