package app.alarm;

/**
 * An interface for objects that need to be notified of when all commands have been completed.
 */
public interface AllCommandsCompletedListener {
    /**
     * Callback method for when all command executions have been completed.
     */
    void onAllCommandsCompleted();
}
