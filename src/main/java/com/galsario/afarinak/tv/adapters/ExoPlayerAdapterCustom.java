/*
 * Adapts a SimpleExoPlayer to leanback's PlayerAdapter: position, duration and buffering queries,
 * play, pause and seek go straight to the player. Playback needs setDataSource to build a
 * progressive source for a URI, then prepare to hand it to the player, then play or onStart. The
 * load control comes from Buffering when the adapter is built, and after release the player must
 * not be used.
 */
package com.galsario.afarinak.tv.adapters;

import android.content.Context;
import android.net.Uri;

import androidx.leanback.media.PlayerAdapter;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.galsario.afarinak.tv.settings.Buffering;

import components.PlayerEventListener;

/** A {@link PlayerAdapter} backed by ExoPlayer. */
public class ExoPlayerAdapterCustom extends PlayerAdapter {
    public final SimpleExoPlayer player;
    public ProgressiveMediaSource mediaSource;
    public final Context context;
    private final PlayerEventListener listener = new PlayerEventListener();

    public ExoPlayerAdapterCustom(Context context) {
        this.context = context;
        player =
                new SimpleExoPlayer.Builder(
                        context,
                        new DefaultRenderersFactory(context))
                        .setLoadControl(Buffering.getBuffer())
                        .build();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, so it is true as soon as play is requested, even while
        // buffering.
        return player.getPlayWhenReady();
    }

    /**
     * Does not set a source, so it only plays one that prepare has already given the player.
     */
    public void onStart() {
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void onStop() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }



    public void setDataSource(Uri uri) {

        DataSource.Factory userAgent = new DefaultDataSourceFactory(context,"user-agent");
        // ProgressiveMediaSource.Factory returns a ProgressiveMediaSource, so the cast below
        // holds; each call makes a fresh data source factory with a fixed user agent.
        MediaSource mediaSource0rigin = new ProgressiveMediaSource.Factory(
                userAgent).createMediaSource(
                MediaItem.fromUri(uri));

    // This only stores the source; prepare() hands it to the player. The player keeps one
    // PlayerEventListener, however many calls are made.
    this.mediaSource = (ProgressiveMediaSource) mediaSource0rigin;
        player.removeListener(listener);
        player.addListener(listener);
    }

    public void prepare() {
        // Replaces any source the player held with the one from the latest setDataSource call.
        player.setMediaSource(this.mediaSource);
        player.prepare();

    }

    public void release() {
        player.release();
    }
}
