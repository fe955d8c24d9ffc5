/*
 * Bridges a Leanback PlayerAdapter to an ExoPlayer instance built with the load control from
 * Buffering.getBuffer(). setDataSource turns a Uri into a progressive media source, stores it in
 * mediaSource and attaches the logging error listener. prepare then hands that source to the
 * player, so setDataSource must run first. Position, duration and play-state queries read straight
 * from the player, while play, pause, onStart and onStop only toggle playWhenReady. release frees
 * the player's resources.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import android.net.Uri
import androidx.leanback.media.PlayerAdapter
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Log
import com.galsario.afarinak.tv.utils.Buffering

class ExoPlayerAdapterCustom(
    private val mContext: Context
) : PlayerAdapter() {

    val player = SimpleExoPlayer.Builder(mContext, DefaultRenderersFactory(mContext)).setLoadControl(
        Buffering.getBuffer()
    ).build()

    /**
     * Stays null until setDataSource runs; prepare depends on it being set.
     */
    var mediaSource: ProgressiveMediaSource? = null

    // Playback errors are only logged here.
    private val errorListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Log.e("ExoPlayerError", "Error: ${error.message}")
        }
    }


    override fun getBufferedPosition() = player.bufferedPosition

    override fun getCurrentPosition() = player.currentPosition

    override fun getDuration() = player.duration

    /**
     * Reports playWhenReady, the intent to play, so this is also true while the player is
     * buffering.
     */
    override fun isPlaying() = player.playWhenReady

    fun onStart() {
        // Unlike prepare(), this does not hand mediaSource to the player; it prepares whatever
        // source the player already holds.
        player.prepare();
        player.playWhenReady = true;
    }

    fun onStop() {
        player.playWhenReady = false;
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun play() {
        player.playWhenReady = true
    }


    fun prepare() {
        // Throws NullPointerException if setDataSource has not run yet, since mediaSource starts
        // null.
        player.setMediaSource(mediaSource!!)
        player.prepare()
    }

    fun release() {
        player.release()
    }

    /**
     * ExoPlayer takes the position in milliseconds within the current item.
     */
    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    fun setDataSource(uri: Uri) {
        // This is the MediaSource representing the media to be played.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(mContext, "user-agent")
        val mediaItem = MediaItem.fromUri(uri)
        // The single URI is read as one progressive stream, with no adaptive manifest involved.
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        // The player keeps one error listener, however many times setDataSource is called.
        player.removeListener(errorListener)
        player.addListener(errorListener)
    }
}
