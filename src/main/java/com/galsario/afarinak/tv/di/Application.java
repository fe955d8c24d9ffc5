/*
 * Application entry point that pins the app's locale to Persian, starts Koin, makes sure a device
 * id is stored and queues analytics events for upload. The locale is set on the base context in
 * attachBaseContext and set again after each configuration change. send serializes an event,
 * stores the bytes in Room on a background thread and enqueues a WorkManager job that runs only
 * with a network connection. sendDeviceInfo feeds a device snapshot into the same path.
 */
package com.galsario.afarinak.tv.di;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;
import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.koin.StartupActionLambda;
import com.jaredrummler.android.device.DeviceName;
import com.galsario.afarinak.tv.BuildConfig;
import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem;
import com.galsario.afarinak.tv.data.dataSource.database.RoomDB;
import com.galsario.afarinak.tv.data.models.DeviceInfoLog;
import com.galsario.afarinak.tv.data.models.EventLog;
import com.galsario.afarinak.tv.data.models.LoggerWorker;
import com.galsario.afarinak.tv.utils.PrefManager;

import kotlin.jvm.functions.Function1;

import org.koin.core.context.DefaultContextExtKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.UUID;

public class Application extends MultiDexApplication implements androidx.work.Configuration.Provider {

    public static WeakReference<Application> instance = new WeakReference<>(null);

    public static WeakReference<Context> contextReference = new WeakReference<>(null);

    @Override
    public void attachBaseContext(Context base) {
        // Set before super.attachBaseContext so the context the app starts with already resolves
        // resources in Persian.
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);

        // A copy is changed so the base context's own configuration object is left as is.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);

        super.attachBaseContext(base.createConfigurationContext(config));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);

        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);

        // Runs after the superclass handles the change, so Persian is put back over whatever
        // locale the new configuration brought.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so get() already returns this instance during startup.
        instance = new WeakReference<>(this);
        contextReference = new WeakReference<>(this);
        super.onCreate();
        DefaultContextExtKt.startKoin((Function1) new StartupActionLambda(this, AppModuleKt.getAppModule(), 2));

        PrefManager prefManager = PrefManager.Companion.get();
        String deviceIdentifier = prefManager.getDeviceId();
        // Runs only when no id is stored yet; once saved, the same id is reused on every later
        // launch.
        if (deviceIdentifier == null) {
            try {
                // Any failure here is caught and leaves the id null, which the fallback below then
                // replaces.
                deviceIdentifier = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fall back to a random id when the device has no Android id
            if (TextUtils.isEmpty(deviceIdentifier)) {
                deviceIdentifier = UUID.randomUUID().toString();
            }
            prefManager.setDeviceId(deviceIdentifier);
        }
    }

    public void sendDeviceInfo() {
        PrefManager prefManager = PrefManager.Companion.get();
        prefManager.syncUserNumber();
        // The lookup is asynchronous, so the event is built and queued only inside the callback.
        // Both value and deviceName hold Build.DEVICE.
        DeviceName.with(this).request((info, error) -> {
            DeviceInfoLog deviceInfoLog = new DeviceInfoLog();
            deviceInfoLog.setValue(Build.DEVICE);
            deviceInfoLog.setCodename(Build.VERSION.CODENAME);
            deviceInfoLog.setAndroidVersion(Build.VERSION.SDK_INT);
            deviceInfoLog.setManufacturer(Build.MANUFACTURER);
            deviceInfoLog.setModel(Build.MODEL);
            deviceInfoLog.setDeviceName(Build.DEVICE);
            deviceInfoLog.setMarketName(info.marketName);
            deviceInfoLog.setAppVersion(BuildConfig.VERSION_CODE);
            deviceInfoLog.setDeviceId(prefManager.getDeviceId());
            send(deviceInfoLog);
        });
    }

    /**
     * WorkManager starts on its first use with this configuration, the defaults.
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /**
     * Returns null before onCreate has run or once the reference is cleared.
     */
    public static Application get() {
        return instance.get();
    }

    public void send(EventLog log) {
        // The worker waits until the device has a connected network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // If serialization throws, this stays null, and building the item below throws, so nothing
        // is queued.
        byte[] serializedView = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Java serialization of the whole object, so the event class and its data must be
            // Serializable.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(log);
            oos.flush();
            serializedView = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This catch only covers building the item; exceptions thrown inside the new thread are
        // not caught here.
        try {
            EventLogItem eventLogItem = new EventLogItem(0, serializedView);
            // Each call starts its own thread so the Room insert runs off the calling thread,
            // since Room refuses database work on the main thread by default.
            new Thread(() -> {
                // insert returns the new row's id, which becomes the worker's input under the
                // id_event_log_item key.
                long id = RoomDB.Companion.getInstance(this).daoInterface().insert(eventLogItem);
                // LoggerWorker loads the row by its id once the network is up, deletes it and
                // posts the event.
                WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(LoggerWorker.class)
                        .setConstraints(constraints)
                        .setInputData(new Data.Builder().putLong("id_event_log_item", id).build())
                        .build());
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
