/*
 * Checks the event log end to end: app events are stored as rows in a Room table and sent to the
 * test server's track_log endpoint by WorkManager jobs tagged with LoggerWorker's class name, and
 * a row leaves the table once its send succeeds. storedRows counts the table directly, and offMain
 * runs every Room call on a short-lived executor. The tests follow the splash screen's events, a
 * send refused with 503 that stays stored until the server answers, an exception thrown on another
 * thread, and the DAO's insert, find and delete.
 */
package com.galsario.afarinak.tv

import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem
import com.galsario.afarinak.tv.data.dataSource.database.RoomDB
import androidx.work.WorkManager
import com.galsario.afarinak.tv.data.models.LoggerWorker
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import com.galsario.afarinak.tv.utils.Report
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** J18: events reported by the app are queued in Room and sent by LoggerWorker; crashes are reported. */
class EventLogTest : AppTest() {

    /** Room refuses the main thread, which is the test's. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().run {
        // get blocks until the block ends and rethrows its exception wrapped in
        // ExecutionException; the executor is shut down either way, so no thread lingers.
        try { submit(Callable { block() }).get() } finally { shutdown() }
    }

    /**
     * Counts with raw SQL through the open helper, so the result does not rest on the DAO's own
     * queries.
     */
    private fun storedRows(): Long = offMain {
        RoomDB.getInstance(context)!!.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM EventLog_table").use { it.moveToFirst(); it.getLong(0) }
    }

    @Test
    fun splashEventsReachTheServerAndLeaveRoom() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        // The splash screen reports a page view and the device details; both bodies must have
        // arrived.
        waitUntil {
            server.received("track_log").any { it.contains("\"page_view\"") && it.contains("\"Splash\"") } &&
                server.received("device").any { it.contains("\"model_name\"") }
        }
        // Rows leave the table only after their send, so an empty table means nothing is still
        // waiting.
        waitUntil { storedRows() == 0L }
    }

    @Test
    fun anEventTheServerRefusesStaysQueuedUntilItIsSent() {
        server.setStatus(503)
        val work = WorkManager.getInstance(context)
        // Lists the WorkInfos under LoggerWorker's class name as tag; get blocks on the returned
        // future.
        fun sends() = work.getWorkInfosByTag(LoggerWorker::class.java.name).get()
        // Jobs already known are noted, so only the one this event queues is watched.
        val earlier = sends().map { it.id }.toSet()
        Report.screenView("Queued", null)

        // the send has been tried once
        waitUntil { sends().any { it.id !in earlier && (it.runAttemptCount > 0 || it.state.isFinished) } }
        // After a failed attempt the event is still stored.
        assertEquals(1L, storedRows())
        server.setStatus(0)
        // Once the server answers normally, a later attempt sends the event and removes its row.
        waitUntil { storedRows() == 0L }
        // Counting bodies rather than using any also catches a second send of the same row.
        assertEquals(1, server.received("track_log").count { it.contains("\"Queued\"") })
    }

    @Test
    fun uncaughtExceptionIsReported() {
        // BaseActivity.onCreate installs MyExceptionHandler.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        // join waits until the thread has died, so its uncaught exception has been handed to the
        // handler before the wait starts.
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
        // Id 0 is passed for the key; insert returns the row's key, and the two inserts must get
        // different ones.
        val first = offMain { dao.insert(EventLogItem(0, byteArrayOf(1, 2, 3))) }
        val second = offMain { dao.insert(EventLogItem(0, byteArrayOf(4))) }
        assertNotEquals(first, second)

        val found = offMain { dao.findEventLogById(first) }
        assertArrayEquals(byteArrayOf(1, 2, 3), found!!.bytes)

        offMain { dao.deleteEventLogItem(found) }
        // Deleting the found item removes only that row, as the next check on the second one
        // shows.
        assertNull(offMain { dao.findEventLogById(first) })
        assertNotNull(offMain { dao.findEventLogById(second) })
    }
}
