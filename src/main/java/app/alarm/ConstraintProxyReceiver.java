/*
 * Turns each broadcast it receives into an ACTION_CONSTRAINTS_CHANGED start request for
 * SystemAlarmService. The received intent is only logged; its action and extras are not passed on.
 */
package app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

/**
 * A {@link BroadcastReceiver} which forwards every received broadcast to
 * {@link SystemAlarmService} as a constraints-changed command.
 */
public abstract class ConstraintProxyReceiver extends BroadcastReceiver {

    public static final String TAG = Logger.tagWithPrefix("ConstraintProxy");


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.get().debug(TAG, "onReceive : " + intent);
        Intent constraintChangedIntent = new Intent(context, SystemAlarmService.class);
        constraintChangedIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
        // The service is started on every broadcast, whatever the incoming action.
        context.startService(constraintChangedIntent);
    }
}
