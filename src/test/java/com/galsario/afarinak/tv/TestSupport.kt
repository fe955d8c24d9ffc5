/*
 * Readies each Robolectric test and undoes it afterwards. Before a test, the shared server is
 * reset, the device is made a TV with a validated internet connection, and a new WorkManagerImpl
 * is installed for this application. After it, queued work is cancelled, Koin is stopped and three
 * singletons are cleared by reflection. Tests move time on with waitUntil and runFor, which share
 * step(). RealTimeAudioTrack, registered through @Config, ties an AudioTrack's reported position
 * to the looper clock.
 */
package com.galsario.afarinak.tv

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import apistub.ApiServer
import com.galsario.afarinak.tv.data.dataSource.database.RoomDB
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Base of the app's Robolectric tests: the stand-in server runs, the device is an online TV, and what
 * the program keeps in statics (Koin, preferences, remote config, database, WorkManager) starts afresh
 * for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
abstract class AppTest {
    companion object {
        init {
            // The device's VM: Retrofit hands its callbacks to the main thread, as the app expects,
            // only on Android's VM.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    /**
     * start() hands back the server that is already running, so tests share one instance; that is
     * why startAsTv resets its status and received bodies.
     */
    val server: ApiServer = ApiServer.start()
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startAsTv() {
        // 0 restores normal answers, in case an earlier test set an error status or dropped
        // requests.
        server.setStatus(0)
        server.clearReceived()
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // Online: WorkManager runs network-bound work (LoggerWorker) on SDK 26+ only over a validated network.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager keeps its instance in statics: it starts afresh on this test's application.
        val work = (context as androidx.work.Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, work, WorkManagerTaskExecutor(work.taskExecutor)))
    }

    @After
    fun resetStatics() {
        // Queued events would otherwise be sent during the next test, by this test's WorkManager.
        WorkManager.getInstance(context).cancelAllWork().result.get()
        stopKoin()
        // Each call nulls the named static field; if a field is renamed, getDeclaredField throws
        // NoSuchFieldException and the teardown fails.
        clearStatic(PrefManager::class.java, "instance")
        clearStatic(RemoteConfig::class.java, "instance")
        clearStatic(RoomDB::class.java, "instance")
    }

    /** Runs the main looper, letting its clock move on, until the condition holds or 30 s pass. */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // The timeout is wall time. Each step moves the looper 100 ms in at least 10 ms, so 30
            // s of real time can cover up to about 300 s of looper time.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            // The condition is checked before every step, so one that already holds returns
            // without running the looper.
            step()
        }
    }

    /** Runs the main looper for about this long, letting its clock move on as fast. */
    fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // runFor(200) runs at most about 20 steps, so the looper clock can move up to 2 s. That is
        // faster than real time, unlike the description above.
        while (System.currentTimeMillis() < end) step()
    }

    private fun step() {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // within those 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The real pause gives the server's threads and other background threads time to answer
        // before the next step.
        Thread.sleep(10)
    }

    private fun clearStatic(owner: Class<*>, name: String) {
        val field = owner.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, null)
    }
}

/**
 * Robolectric's AudioTrack counts all it is given as played at once, so a player's audio clock runs to
 * wherever the stream has loaded. This one plays what it is given in the clock's time, as a device does.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * played counts frames; checkedAt is the uptime of the last position check.
     */
    private var played = 0L
    private var checkedAt = 0L

    @Implementation
    override fun play() {
        super.play()
        // Counting starts from play(), so time before it is never counted as played.
        checkedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        // Frames are added only while playing. For example, at a sample rate of 8000, 250 ms since
        // the last check adds 250 × 8000 / 1000 = 2000 frames.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played += (now - checkedAt) * track.sampleRate / 1000
        // This is updated even when paused, so time spent paused is never added on a later check.
        checkedAt = now
        // The count is capped by the base shadow's position, so it never passes the data written.
        // The cap is kept, so later time adds on from the capped value.
        played = minOf(played, super.getPlaybackHeadPosition().toLong())
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        // Only the frame count restarts at 0; checkedAt keeps the time of the last check.
        played = 0
    }
}
