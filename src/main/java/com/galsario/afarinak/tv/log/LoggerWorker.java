/*
 * Sends one stored event log from the Room database to the server as a WorkManager job. doWork
 * reads the row id from input data and deserializes the row's bytes into an EventLog. It then
 * posts the log either to the device endpoint or, after stamping its delta time, to the log
 * endpoint as a one-item list. A failed send returns retry, so the job runs again with the row
 * still stored, and a sent event's row is deleted.
 */
package com.galsario.afarinak.tv.log;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.api.DeviceInfoLog;
import com.galsario.afarinak.tv.api.EventLog;
import com.galsario.afarinak.tv.log.appDatabase.EventLogItem;
import com.galsario.afarinak.tv.log.appDatabase.RoomDB;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import retrofit2.Response;

public class LoggerWorker extends Worker {

    public LoggerWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Per-run state. eventLogItem is set only when an id was supplied, and eventLog can only be
     * non-null in that case, which the final delete relies on.
     */
    private EventLog eventLog;
    private EventLogItem eventLogItem;

    @NonNull
    @Override
    public Result doWork() {

        // -1 marks a missing id. Such a run loads nothing and reports success without deleting
        // anything.
        final long id = getInputData().getLong("id_event_log_item", -1);
        eventLog = null;
        byte[] bytes;

        if (id != -1){
            eventLogItem = RoomDB.getInstance(getApplicationContext()).daoInterface().findEventLogById(id);
            bytes = eventLogItem.getBytes();

            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bis);
                // Standard Java deserialization; if it fails, eventLog stays null and the row is
                // kept.
                eventLog = (EventLog) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }


        // Device info goes to its own endpoint. Any status other than 200 keeps the row for a retry.
        if (eventLog instanceof DeviceInfoLog) {
            try {
                // Only exactly 200 counts as sent here, while the event branch accepts any 2xx. A
                // 204 is therefore retried for device info but accepted for events.
                final Response<?> response = Api.get().device((DeviceInfoLog) eventLog).execute();
                if (response.code() != 200) throw new IOException("Unable to send device info");
            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }
        } else if (eventLog != null){

            // The delta time is set again on each attempt, just before sending.
            eventLog.setDeltaTime();

            final ArrayList<EventLog> items = new ArrayList<>();
            items.add(eventLog);

            try {
                if (!Api.get().log(items).execute().isSuccessful()) throw new IOException("Unable to send event log");
            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }

            if (eventLog.getAction() != null) {

                String jsonData = null;

                if (eventLog.getAction().equals("stream")) {
                    jsonData = new Gson().toJson(eventLog);
                }

                if (eventLog.getAction().equals("download_stream")) {
                    jsonData = new Gson().toJson(eventLog);
                }

                if (eventLog.getAction().equals("login")) {
                    jsonData = new Gson().toJson(eventLog);
                }

                if (eventLog.getAction().equals("sign_up")){
                    jsonData = new Gson().toJson(eventLog);
                }

            }


        }

        // The row is deleted only once its event is sent; a failed send has returned retry above.
        // A row that fails to deserialize stays in the database.
        if (eventLog != null) {
            RoomDB.getInstance(getApplicationContext()).daoInterface().deleteEventLogItem(eventLogItem);
        }
        return Result.success();
    }

}
