/*
 * Installs a process-wide uncaught-exception handler that logs and reports each crash, then passes
 * it on to the handler that was installed before it.
 */
package com.galsario.afarinak.tv.log;

import android.util.Log;

import com.galsario.afarinak.tv.utils.Report;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static void init() {
        //getting the current handler
        Thread.UncaughtExceptionHandler rootHandler = Thread.getDefaultUncaughtExceptionHandler();
        // no need to reassign a different handler
        if (rootHandler instanceof MyExceptionHandler) return;

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(rootHandler));
    }

    /**
     * The previous default handler; every exception is forwarded to it so the usual crash handling
     * still runs.
     */
    private Thread.UncaughtExceptionHandler rootHandler;

    private MyExceptionHandler(Thread.UncaughtExceptionHandler rootHandler) {
        this.rootHandler = rootHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Failures while logging or reporting are caught, so they cannot stop the forward to
        // rootHandler below.
        try {
            Log.d(getClass().getSimpleName(), "called for " + throwable.getClass(), throwable);
            Report.exception(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootHandler.uncaughtException(thread, throwable);
    }
}
