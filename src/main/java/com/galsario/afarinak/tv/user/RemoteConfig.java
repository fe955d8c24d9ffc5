/*
 * Holds server-supplied string overrides and settings, and lets callers look up text by Android
 * resource id. An override keyed by the resource's entry name wins over the packaged string. The
 * singleton is built lazily from JSON persisted in PrefManager, or empty if none is saved. Passing
 * a new config to load() saves it and swaps it in.
 */
package com.galsario.afarinak.tv.user;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class RemoteConfig implements Serializable {
    @Expose
    private HashMap<String, String> strings = new HashMap<>();
    @Expose
    private RemoteSettings settings = new RemoteSettings();
    private static RemoteConfig instance;

    public static String getRemoteString(int id) {
        return get().getString(id);
    }

    public static String getRemoteString(int id, Object... args) {
        return String.format(getRemoteString(id), args);
    }

    public static synchronized RemoteConfig get() {
        if (instance == null) load(null);
        return instance;
    }

    public static RemoteSettings getSettings() {
        return get().settings;
    }

    /**
     * Id 0 gives null. An id that cannot be resolved prints the error and gives an empty string.
     */
    public String getString(int id) {

        if (id == 0) return null;
        try {
            Resources res = Application.get().getResources();
            String s = strings.get(res.getResourceEntryName(id));
            return s != null ? s : res.getString(id);
        } catch (Resources.NotFoundException ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    /**
     * A null argument reloads from storage. A non-null one is persisted first, so later lazy loads
     * see it too.
     */
    public static void load(RemoteConfig config) {
        if (config == null) {
            String json = PrefManager.get().getRemoteConfig();
            if (TextUtils.isEmpty(json)) config = new RemoteConfig();
            else config = Api.gson.fromJson(json, RemoteConfig.class);
        } else {
            PrefManager.get().setRemoteConfig(Api.gson.toJson(config));
        }
        instance = config;
    }
}
