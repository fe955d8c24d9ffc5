/*
 * Sends one stored event to the server as a WorkManager job and removes its row from the local
 * Room table once it is delivered. The job's input names a row id, and the row's bytes are turned
 * back into an EventLog by Java object deserialization. A DeviceInfoLog goes to the device
 * endpoint and any other event goes to the log endpoint. A failed send returns retry, so the whole
 * method runs again from the stored bytes.
 */
package com.galsario.afarinak.tv.data.models

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem
import com.galsario.afarinak.tv.data.dataSource.database.RoomDB
import com.galsario.afarinak.tv.network.ApiProvider
import io.appmetrica.analytics.AppMetrica
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import retrofit2.Response

class LoggerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // -1 is the fallback when the input has no id. In that case nothing is loaded, eventLog
        // stays null, and the job succeeds without sending or deleting anything.
        val id = inputData.getLong("id_event_log_item", -1)
        var eventLog: EventLog? = null
        var eventLogItem: EventLogItem? = null
        if (id != -1L) {
            val db = RoomDB.getInstance(applicationContext)!!
            val dao = db.daoInterface()!!
            // The !! throws if no row has this id.
            eventLogItem = dao.findEventLogById(id)!!
            val obj = eventLogItem.bytes
            val bis = ByteArrayInputStream(obj)
            // Only IO and missing-class errors are caught here. On either one, eventLog stays
            // null, so the row is neither sent nor deleted.
            try {
                val objIn = ObjectInputStream(bis)
                eventLog = objIn.readObject() as EventLog
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        // This is checked before the general branch, so device info skips setDeltaTime and the
        // AppMetrica reports below.
        if (eventLog is DeviceInfoLog) {
            try {
                val call = ApiProvider.get()
                    .device(eventLog)
                val response: Response<Void> = call!!.execute()
                // Only 200 counts as delivered; any other status keeps the row for a retry.
                if (response.code() != 200) {
                    throw IOException("Unable to send device info")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return Result.retry()
            }
        } else if (eventLog != null) {
            // This runs on every attempt on a freshly deserialized copy, because the changed
            // object is never written back to the row.
            eventLog.setDeltaTime()
            val events: ArrayList<EventLog> = ArrayList()
            events.add(eventLog)
            try {
                val call = ApiProvider.get().log(events)
                // A server error keeps the row for a retry, like a failed connection.
                if (!call.execute().isSuccessful) {
                    throw IOException("Unable to send event log")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return Result.retry()
            }

            // This is reached only after a successful send, so failed attempts report nothing.
            // Actions other than these four are sent but not reported, and the reported name can
            // differ from the action, e.g. "download_stream" is reported as "Download Stream".
            if (eventLog.action != null) {

                if (eventLog.action == "stream") {
                    val log = Gson().toJson(eventLog)
                    AppMetrica.reportEvent("stream", log)
                    android.util.Log.i("amy_stream", log)
                }
                if (eventLog.action == "download_stream") {
                    val log = Gson().toJson(eventLog)
                    AppMetrica.reportEvent("Download Stream", log)
                    android.util.Log.i("amy_download_stream", log)
                }
                if (eventLog.action == "login") {
                    val log = Gson().toJson(eventLog)
                    AppMetrica.reportEvent("login", log)
                    android.util.Log.i("amy_login", log)
                }

                if (eventLog.action == "sign_up") {
                    val log = Gson().toJson(eventLog)
                    AppMetrica.reportEvent("sign up", log)
                    android.util.Log.i("amy_sign_up", log)
                }
            }
        }
        // The row is deleted only once its event is sent; a failed send has returned retry above.
        if (eventLog != null) {
            // eventLogItem is non-null here, because eventLog can only be set inside the id branch
            // that loads that row.
            RoomDB.getInstance(applicationContext)!!.daoInterface()!!.deleteEventLogItem(eventLogItem!!)
        }
        return Result.success()
    }
}
