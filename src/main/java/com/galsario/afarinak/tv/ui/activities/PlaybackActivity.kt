/*
 * Starts video playback by storing the chosen content, video, play data, position and ad in a
 * companion-held Play, then launching this activity. The activity's onCreate passes those values
 * and the end-credit time to a VideoSupportFragment that fills the screen. startPlay must run
 * before the activity is created, because onCreate reads the shared playModel rather than the
 * Intent extras. The companion also tracks whether the most recently created instance has been
 * destroyed.
 */
package com.galsario.afarinak.tv.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.models.AdData
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.data.models.Video
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import io.appmetrica.analytics.AppMetrica

class PlaybackActivity : BaseActivity() {

    companion object {
        /**
         * A single shared holder that every startPlay call overwrites, so a second call before
         * onCreate runs replaces the first call's values.
         */
        var playModel = Play()

        fun startPlay(
            context: FragmentActivity?,
            movie: Content?,
            video: Video?,
            play: Play?,
            position: Int,
            ad: AdData?
        ) {
            playModel.play = play
            playModel.content = movie
            playModel.video = video
            playModel.position = position
            playModel.adData = ad


            // This is reset first so that a video without an end-credit time does not keep the
            // previous one. A value such as 90 becomes 90000, and a value that toInt() cannot
            // convert leaves it null.
            END_CREDIT_START_TIME = null
            try {
                movie?.video?.endCreditStartTime?.let {
                    END_CREDIT_START_TIME = it.toInt() * 1000
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }

            // In both branches the Intent is built only from movie.video, so when that is null no
            // activity starts, even if a video was passed in.
            if ((video ?: movie?.video) == null) {
                val intent = movie?.video?.let {
                    Intent(context, PlaybackActivity::class.java)
                        .putExtra("Movie", movie)
                        .putExtra("TITLE", movie?.title)
                        .putExtra("ID", it.id)
                        .putExtra("FREE", it.isFree)
                        .putExtra("VIDEO", movie?.video)
                }

                intent?.let {
                    context?.startActivity(it)
                }
            } else {
                try {
                    val intent = movie?.video?.let {
                        Intent(context, PlaybackActivity::class.java)
                            .putExtra("Movie", movie)
                            .putExtra("TITLE", movie?.title)
                            .putExtra("ID", it.id)
                            .putExtra("FREE", it.isFree)
                            .putExtra("VIDEO", movie?.video)
                    }

                    intent?.let {
                        context?.startActivity(it)
                    }
                } catch (e: Exception) {
                    // Any failure while building or starting the Intent is rethrown unchecked, so
                    // it reaches the caller.
                    throw RuntimeException(e)
                }
            }

        }

        var END_CREDIT_START_TIME: Int? = null
        /**
         * Set true in onDestroy and back to false at the end of onCreate, so it reflects the most
         * recently created instance.
         */
        var isActivityDestroyed = false
            private set
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Logging runs after the back press has been handled, and its exceptions are only printed,
        // so reporting cannot stop the user leaving the player.
        try {
            val eventLog = EventLog("player_back_click")
            val eventJson = Gson().toJson(eventLog)
            AppMetrica.reportEvent("Player Back Click", eventJson);
            Application.get()?.send(eventLog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after a recreation the fragment manager restores the earlier
        // fragment by itself.
        if (savedInstanceState == null) {
            // Create the fragment
            val f = VideoSupportFragment.newInstance(
                playModel.content ,playModel.video,playModel.play,
                playModel.position,playModel.adData,END_CREDIT_START_TIME
            )

            // Replace the container with the fragment
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, f)
                .also {
                    // Both paths apply the transaction before onCreate returns: commitNow does it
                    // directly, while the older path commits and then flushes pending
                    // transactions. State loss is allowed in either path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        it.commitNowAllowingStateLoss()
                    else{
                        it.commitAllowingStateLoss()
                        supportFragmentManager.executePendingTransactions()
                    }
                }
        }

        isActivityDestroyed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isActivityDestroyed = true
    }
}
