package com.galsario.afarinak.tv

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PlayerDialogsTest : AppTest() {
    @Test
    fun scratch() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = ApiProvider.get().getContent(101).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(101).blockingGet().body()!!
        PlaybackActivity.startPlay(host, content, content.video, play, play.position, play.adData)
        val t0 = System.currentTimeMillis()
        val a = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val p = VideoSupportFragment.exoPlayer!!
        for (i in 0 until 60) {
            println("step $i t=${System.currentTimeMillis()-t0} state=${p.playbackState} playing=${p.isPlaying} pos=${p.currentPosition} buf=${p.bufferedPosition}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
    }
}
