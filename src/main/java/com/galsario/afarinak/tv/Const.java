/*
 * Holds app-wide constants as static fields: intent and preference style string keys, the
 * deep-link scheme and base URL, screen orientation values, a custom result code and two vibration
 * timing arrays. The private constructor means the class is never instantiated, and @Keep keeps it
 * and its names when the build shrinks code.
 */
package com.galsario.afarinak.tv;

import android.content.pm.ActivityInfo;

import androidx.annotation.Keep;

@Keep
public final class Const {
    private Const() {
    }


    public static final String NAME = "name";
    public static final String LOGIN_DEEP_LINK = "login";
    public static final String MAIN_DEEP_LINK = "main";
    public static final String AFTER_PAYMENT_LINK = "after_payment";
    public static final String LAST_CONNECT = "last_connect";
    public static final String LAST_STREAM = "last_stream";
    public static final String ORDER_ID = "order_id";
    public static final String SERVICE_TRACK_LOG = "track_log";
    public static final String SERVICE_DEVICE = "device";
    public static final String CODE = "code";
    public static final String LAST_CLOSE = "last_close";
    public static final String CARD = "card";
    public static final String USERNAME = "username";
    public static final String DEEP_LINK_SCHEMA = "mediaapp://";
    /**
     * Built by concatenation, so the base URL always begins with DEEP_LINK_SCHEMA and follows any
     * change to it.
     */
    public static final String DEEP_LINK_URL = DEEP_LINK_SCHEMA + "media.example/";
    public static final String METHOD = "method";
    public static final String SERVICE_GET_APP_TOKEN = "get_app_token";
    public static final String TAG = "MEDIA_APP";
    /**
     * The values 1 and 0 match the platform's ActivityInfo portrait and landscape orientation
     * constants, while the auto value takes the user-preference constant directly from
     * ActivityInfo.
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_AUTO = ActivityInfo.SCREEN_ORIENTATION_USER;
    public static final int RESULT_BACK = 100;
    public static final String DATE = "date";
    /**
     * In Android's vibration pattern convention, entries alternate between wait and vibrate
     * durations in milliseconds, starting with a wait; here that gives waits and pulses of 1000 ms
     * each, and the second array gives an immediate 250 ms pulse, a 250 ms pause and another 250
     * ms pulse.
     */
    public static final long[] VIBRATION = {1000, 1000, 1000, 1000, 1000};
    public static final long[] VIBRATION2 = {0, 250, 250, 250};

    public static final class PopUpType {
    }

    public static final class Pages {
    }

    public static final class RequestCode {
    }

    public static final class FirebaseConfigData {
    }

    public static final class Configs {
    }

    public static final class Promotion {
    }

    public static final class Status {
    }

    public static final class SendCodeMethod {
    }

    public static final class NumberState {
    }

    public static final class Type {
    }

    public static final class Category {
    }
}
