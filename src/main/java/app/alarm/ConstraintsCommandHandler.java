/*
 * Bundles what a constraints-changed pass uses: the clock, the start id of the triggering command,
 * and a WorkConstraintsTracker built over the WorkManager's trackers.
 */
package app.alarm;

import android.content.Context;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Holds the clock, start id and a {@link WorkConstraintsTracker} built from the
 * dispatcher's trackers.
 */
public final class ConstraintsCommandHandler {
    public static final String TAG = Logger.tagWithPrefix("ConstraintsCmdHandler");

    public final   Clock clock;

    public final  WorkConstraintsTracker   constraintsTracker;

    public final int startId;

    public ConstraintsCommandHandler(
            Context workManagerContext,
            Clock clock,
            int startId,
            SystemAlarmDispatcher dispatcher) {
        this.clock = clock;
        this.startId = startId;
        // Reads the trackers through the dispatcher's WorkManager, so the dispatcher must already
        // hold a non-null mWorkManager when this constructor runs.
        Trackers trackers = dispatcher.mWorkManager.getTrackers();
        constraintsTracker = new WorkConstraintsTracker(trackers);
    }
}
