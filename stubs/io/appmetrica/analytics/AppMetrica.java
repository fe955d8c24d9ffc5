// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics), whose reports go to that outside
// service: an analytics service is not rebuilt here, so an event is written to the log and sent nowhere.
package io.appmetrica.analytics;

import android.util.Log;

public final class AppMetrica {
    private AppMetrica() {
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i("AppMetrica", eventName + " " + jsonValue);
    }
}
