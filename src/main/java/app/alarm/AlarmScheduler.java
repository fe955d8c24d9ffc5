/*
 * Schedules exact wake-up alarms that send a delay-met command to SystemAlarmService for one piece
 * of work. scheduleAlarm looks up the work's system id in the database. If an id exists, it
 * cancels any alarm pending under that id and sets a new one. Otherwise it allocates an id, stores
 * the mapping and then sets the alarm. setAlarm and cancelAlarm build the same service intent and
 * use the system id as the PendingIntent request code, so the two match up on the same alarm.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfoKt;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.IdGenerator;

public abstract class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Schedules the delay-met alarm for the given work, reusing its stored system id
     * or allocating and storing a new one.
     */
    public static void scheduleAlarm(
            Context context,
            WorkDatabase workDatabase,
            WorkGenerationalId id,
            long triggerAt) {

        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(id);

        // A stored id means an alarm may already be pending under it, so that alarm is cancelled
        // before the new trigger time is set under the same id.
        if (systemIdInfo != null) {
            int alarmId = systemIdInfo.systemId;
            cancelAlarm(context, id, alarmId);
            setAlarm(context, id, alarmId, triggerAt);
        } else {
            // No mapping exists yet, so the id comes from the database-backed generator. It is
            // inserted before the alarm is set so that later calls for this work find and reuse
            // it.
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            int alarmId = idGenerator.nextAlarmManagerId();
            SystemIdInfo info = SystemIdInfoKt.systemIdInfo(id, alarmId);
            dao.insertSystemIdInfo(info);
            setAlarm(context, id, alarmId, triggerAt);
        }
    }

    /**
     * Sets the alarm to AlarmManager.
     */
    public static void setAlarm(
            Context context,
            WorkGenerationalId id,
            int alarmId,
            long at) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
        // From API 23 (M) the intent is also marked immutable.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        CommandHandler.writeWorkGenerationalId(intent, id);
        // alarmId is the request code, which keeps alarms for different system ids apart even
        // though their intents share action and component.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, flags);
        // getSystemService may return null; in that case no alarm is set and the method still
        // returns normally.
        if (alarmManager != null) {
            // RTC_WAKEUP reads at as wall-clock milliseconds since the epoch and wakes the device
            // when it fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, at, pendingIntent);
        }
    }

    /**
     * Cancels the existing alarm for the given work and system id, if there is one.
     */
    public static void cancelAlarm(
            Context context,
            WorkGenerationalId id,
            int alarmId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null. This only looks up an
        // alarm and never creates one.
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        CommandHandler.writeWorkGenerationalId(intent, id);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, flags);
        // A null PendingIntent means no alarm is registered under this id and intent, so there is
        // nothing to cancel or log.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(
                    TAG,
                    "Cancelling existing alarm with (workSpecId, systemId) (" + id + ", " + alarmId + ")");
            alarmManager.cancel(pendingIntent);
        }
    }
}
