package com.galsario.afarinak.tv

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem
import com.galsario.afarinak.tv.data.dataSource.database.RoomDB
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** J18: events reported by the app are queued in Room and sent by LoggerWorker; crashes are reported. */
class EventLogTest : AppTest() {

    /**
     * The device is online: LoggerWorker needs a connected network, which WorkManager takes on SDK 26+
     * only when validated. WorkManager starts afresh on this test's application, with the app's own
     * configuration.
     */
    @Before
    fun onlineWithFreshWorkManager() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val configuration = (context as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    /** Room refuses the main thread, which is the test's. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().run {
        try { submit(Callable { block() }).get() } finally { shutdown() }
    }

    private fun storedRows(): Long = offMain {
        RoomDB.getInstance(context)!!.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM EventLog_table").use { it.moveToFirst(); it.getLong(0) }
    }

    @Test
    fun splashEventsReachTheServerAndLeaveRoom() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        waitUntil {
            server.received("track_log").any { it.contains("\"page_view\"") && it.contains("\"Splash\"") } &&
                server.received("device").any { it.contains("\"model_name\"") }
        }
        waitUntil { storedRows() == 0L }
    }

    @Test
    fun uncaughtExceptionIsReported() {
        // BaseActivity.onCreate installs MyExceptionHandler.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        Thread { throw IllegalStateException("boom in a worker thread") }.apply { start(); join() }

        waitUntil {
            server.received("track_log").any {
                it.contains("\"exception\"") && it.contains("IllegalStateException") && it.contains("boom in a worker thread")
            }
        }
    }

    @Test
    fun daoInsertsFindsAndDeletes() {
        val dao = offMain { RoomDB.getInstance(context)!!.daoInterface()!! }
        val first = offMain { dao.insert(EventLogItem(0, byteArrayOf(1, 2, 3))) }
        val second = offMain { dao.insert(EventLogItem(0, byteArrayOf(4))) }
        assertNotEquals(first, second)

        val found = offMain { dao.findEventLogById(first) }
        assertArrayEquals(byteArrayOf(1, 2, 3), found!!.bytes)

        offMain { dao.deleteEventLogItem(found) }
        assertNull(offMain { dao.findEventLogById(first) })
        assertNotNull(offMain { dao.findEventLogById(second) })
    }
}
