package com.galsario.afarinak.tv.data.models

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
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
        // A missing id falls back to -1, which skips loading and sending, yet the work still
        // reports success.
        val id = inputData.getLong("id_event_log_item", -1)
        var eventLog: EventLog? = null
        if (id != -1L) {
            val db = RoomDB.getInstance(applicationContext)!!
            val dao = db.daoInterface()!!
            // Throws if the row no longer exists, for example when an earlier run of this work
            // already deleted it.
            val eventLogItem = dao.findEventLogById(id)!!
            val obj = eventLogItem.bytes
            val bis = ByteArrayInputStream(obj)
            try {
                val objIn = ObjectInputStream(bis)
                eventLog = objIn.readObject() as EventLog
                val db1 = RoomDB.getInstance(applicationContext)!!
                val dao1 = db1.daoInterface()!!
                // The row is deleted only after it deserializes, but before any upload, so a
                // failed send loses the event for good.
                dao1.deleteEventLogItem(eventLogItem)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        // Device info goes alone to its own endpoint and is never reported to AppMetrica.
        if (eventLog is DeviceInfoLog) {
            try {
                val call = ApiProvider.get()
                    .device(eventLog as DeviceInfoLog?)
                val response: Response<Void> = call!!.execute()
                // Only 200 counts as delivered; any other status is just printed, with no retry.
                if (response.code() != 200) {
                    throw IOException("Unable to send device info")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (eventLog != null) {
            eventLog.setDeltaTime()
            val events: ArrayList<EventLog> = ArrayList()
            events.add(eventLog)
            try {
                val call = ApiProvider.get().log(events)
                // The response is not checked, so a server error is treated like a delivered
                // event.
                call.execute()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (eventLog.action != null) {

                // AppMetrica event names differ from the action strings ("Download Stream", "sign
                // up"); changing them splits the reported data.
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
        // Success is returned on every path, so WorkManager never retries a failed send.
        return Result.success()
    }
}
