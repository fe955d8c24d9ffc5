/*
 * Tracks the foreground BaseActivity and a parental time budget. Lifecycle callbacks and a
 * DeferredAction share this state; a Timer runs the DeferredAction every 1000 ms on its own
 * thread. The budget lives in duration and timeLimit, which are loaded from PrefManager at
 * construction and saved back through it. tempAccessRemaining is set to the remote parental access
 * timeout by stopTempAccess and to 0 by startTempAccess. Most mutators are synchronized because
 * the timer thread and the lifecycle callbacks reach the same instance.
 */
package com.galsario.afarinak.tv.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.user.PrefManager;
import com.galsario.afarinak.tv.user.RemoteConfig;

import java.util.GregorianCalendar;
import java.util.Timer;

import timer.DeferredAction;

public class MainController implements Application.ActivityLifecycleCallbacks {
    public static MainController instance;
    public final PrefManager prefs;
    public BaseActivity currentActivity;
    public int duration;
    public int timeLimit;
    public boolean smsReceiver;
    public boolean updatePrompted;

    public int tempAccessRemaining;

    public static MainController get() {
        return instance;
    }

    /**
     * Creates the single instance at most once; get returns null until this has run.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new MainController();
        }
    }

    public MainController() {
        prefs = PrefManager.get();

        duration = prefs.getDuration();
        timeLimit = prefs.getTimeLimit();
        prefs.getInitDay();
        tempAccessRemaining = RemoteConfig.getSettings().getParentalAccessTimeout();
        // Runs the first time at once and then every 1000 ms, on a Timer thread rather than the
        // main thread.
        new Timer().schedule(new DeferredAction(this), 0, 1000);
    }

    public final synchronized void setDuration(int duration) {
        this.duration = duration;
        // Persists only on multiples of 10: 600 and 590 are written but 599 is not, so the stored
        // value can lag the field by up to 9.
        if (this.duration % 10 == 0) {
            prefs.setDuration(duration);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            currentActivity = (BaseActivity) activity;
            // With a limit set, any remaining duration restores tempAccessRemaining to the full
            // timeout. Once duration is spent, a temporary access that is partly used (below the
            // full timeout) drops to 0.
            if (timeLimit > 0) {
                if (duration > 0) {
                    stopTempAccess();
                } else if (tempAccessRemaining < RemoteConfig.getSettings().getParentalAccessTimeout()) {
                    tempAccessRemaining = 0;
                }
            }

            checkUpdate(false, currentActivity);
        }
    }

    public synchronized void setParentalTimeLimit(int timeLimit) {
        // A timeLimit of 2 gives 2*5*60 = 600, which is always a multiple of 10 and so is always
        // persisted.
        setDuration(timeLimit * 5 * 60);
        stopTempAccess();
        this.timeLimit = timeLimit;
        prefs.setTimeLimit(timeLimit);
        // Field 6 is Calendar.DAY_OF_YEAR, stored as the day on which the limit was set.
        int day = new GregorianCalendar().get(6);
        prefs.setInitDay(day);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof BaseActivity) {

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Cleared for any activity, so checkUpdate sees null between a pause and the next resume.
        currentActivity = null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public synchronized void checkUpdate(boolean checkingFromSettings, Context context) {
        // Nothing to do while a version code above 1002 is stored and an activity is in front
        if (prefs.getUpdateVersionCode() > 1002 && currentActivity != null)
            return;
        // Set once and never cleared in this class.
        if (!updatePrompted)
            updatePrompted = true;
    }

    public boolean isSmsReceiver() {
        return smsReceiver;
    }

    public void setSmsReceiver(boolean smsReceiver) {
        this.smsReceiver = smsReceiver;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized void startTempAccess() {
        tempAccessRemaining = 0;
    }

    public synchronized void stopTempAccess() {
        tempAccessRemaining = RemoteConfig.getSettings().getParentalAccessTimeout();
    }
}
