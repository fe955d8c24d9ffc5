/*
 * Passes playback parameters to the player through one static Play holder. startPlay fills it, and
 * onCreate reads it back to build the VideoSupportFragmentCustom that fills the window, so
 * startPlay must run before the activity is created.
 */
package com.galsario.afarinak.tv.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galsario.afarinak.tv.api.EventLog;
import com.galsario.afarinak.tv.app.Application;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.model.AdData;
import com.galsario.afarinak.tv.model.Content;
import com.galsario.afarinak.tv.model.Play;
import com.galsario.afarinak.tv.model.Video;

public class PlaybackActivity extends BaseActivity {

    /**
     * Shared by every instance and never cleared here, so each startPlay call overwrites the
     * previous values.
     */
    public static final Play playData = new Play();

    public static void startPlay(Content content, Video video, Play meta, int position, AdData adData) {
        playData.setPlay(meta);
        playData.setContent(content);
        playData.setVideo(video);
        playData.setPosition(position);
        playData.setAdData(adData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, new VideoSupportFragmentCustom(playData.getContent(), playData.getVideo(), playData.getPlay(), playData.getPosition(), playData.getAdData()));
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // The event is sent after default back handling, and any exception is printed and
            // swallowed.
            EventLog eventLog = new EventLog("player_back_click");
            Application.get().send(eventLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
