/*
 * Keeps the app's persisted settings in one private SharedPreferences file, reached through the
 * lazily created singleton from get(). Every write goes through the one shared editor, and most
 * setters apply it right away. That means an apply() in one method also commits anything another
 * method left staged. Complex values such as charges and download content are stored as Gson JSON
 * strings. Downloads are kept as a comma-separated id list plus a set of per-id keys handled by
 * the inner Download class.
 */
package com.galsario.afarinak.tv.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.app.Application;
import com.galsario.afarinak.tv.model.Charge;
import com.galsario.afarinak.tv.model.Content;
import com.galsario.afarinak.tv.model.DorsaCharge;
import com.galsario.afarinak.tv.utils.Report;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrefManager {
    /**
     * One editor is shared by every method and by each Download view, so edits staged anywhere are
     * committed by the next apply() from anywhere.
     */
    public final SharedPreferences.Editor editor;
    public static PrefManager instance;
    public final SharedPreferences preferences;

    public PrefManager() {
        this.preferences = Application.get().getSharedPreferences("AfarinakApp", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        // Applying an editor with no staged edits writes nothing.
        editor.apply();
    }

    /**
     * Synchronized so that two threads calling get() at the same time cannot create two instances
     * with separate editors.
     */
    public static synchronized PrefManager get() {
        if (instance == null) {
            instance = new PrefManager();
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void setFirstTimeLaunch() {
        editor.putBoolean("IS_FIRST_TIME_LAUNCH", false);
        editor.apply();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean("IS_FIRST_TIME_LAUNCH", true);
    }

    public void setFirstLogin() {
        editor.putBoolean("FIRST_LOGIN", false);
        editor.apply();
    }

    public boolean isFirstLogin() {
        return preferences.getBoolean("FIRST_LOGIN", true);
    }

    public void setShortcutCreated() {
        editor.putBoolean("SHORTCUT0", true);
        editor.apply();
    }

    public boolean isShortcutCreated() {
        return preferences.getBoolean("SHORTCUT0", false);
    }

    public String getDeviceId() {
        return preferences.getString("DEVICE_ID", null);
    }

    public void setDeviceId(String deviceid) {
        editor.putString("DEVICE_ID", deviceid);
        editor.apply();
    }

    public String getToken() {
        return preferences.getString("TOKEN", null);
    }

    public String getPublicToken() {
        return preferences.getString("PUBLIC_TOKEN", null);
    }

    public String getUtm() {
        return preferences.getString("UTM", "72");
    }

    /**
     * When the token is cleared, the stored charge and user number are wiped. When it is set, the
     * first-login flag is turned off. The nested setters call apply() themselves, which also
     * commits the TOKEN put staged just before. The public token is cleared in both cases. The
     * user number is then pushed to Report, and getUserNumber() returns null once the token is
     * empty.
     */
    public void setToken(String token) {
        editor.putString("TOKEN", token);
        if (TextUtils.isEmpty(token)) {
            setDorsaCharge(null);
            setUserNumber(null);
        } else {
            editor.putBoolean("FIRST_LOGIN", false);
        }
        editor.putString("PUBLIC_TOKEN", null);
        editor.apply();
        syncUserNumber();
    }

    public void setPublicToken(String token) {
        editor.putString("PUBLIC_TOKEN", token);
        editor.apply();
    }

    public void setUtm() {
        editor.putString("UTM", "72");
        editor.apply();
    }

    public boolean isAuthorized() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getFcmToken() {
        return preferences.getString("FCM_TOKEN", null);
    }

    public String getPushNotificationID() {
        return preferences.getString("PUSH_NOTIFICATION_ID", "");
    }

    public void setPushNotificationID(String pushNotificationID) {
        editor.putString("PUSH_NOTIFICATION_ID", pushNotificationID);
        editor.apply();
    }

    public void setUserNumber(String number) {
        editor.putString("USER_NUMBER", number);
        editor.apply();
    }

    public String getUserNumber() {
        // The stored number is hidden while no non-empty token exists, even if a value is still
        // saved.
        return isAuthorized() ? preferences.getString("USER_NUMBER", null) : null;
    }

    public void setFcmToken(String token) {
        editor.putString("FCM_TOKEN", token);
        editor.apply();
    }

    public void incrementRateHintCount() {
        // Read-modify-write with no locking: the count starts at 0, so the first call stores 1.
        int count = getRateHintCount() + 1;
        editor.putInt("RATE_HINT", count);
        editor.apply();
    }

    public int getRateHintCount() {
        return preferences.getInt("RATE_HINT", 0);
    }

    public void setSelectedSku(String sku) {
        editor.putString("SELECTED_SKU", sku);
        editor.apply();
    }

    public String getSelectedSku() {
        return preferences.getString("SELECTED_SKU", null);
    }

    public Charge getCharge() {
        String str = preferences.getString("CHARGE", null);
        // Gson writes a null charge as the text "null", and reading "null" back gives null. So
        // after setCharge(null), this returns null just as it does when the key is absent.
        return !TextUtils.isEmpty(str) ? Api.gson.fromJson(str, Charge.class) : null;
    }

    public void setCharge(Charge charge) {
        editor.putString("CHARGE", Api.gson.toJson(charge));
        editor.apply();
    }

    public DorsaCharge getDorsaCharge() {
        String str = preferences.getString("DORSA_CHARGE", null);
        return !TextUtils.isEmpty(str) ? Api.gson.fromJson(str, DorsaCharge.class) : null;
    }

    /**
     * setToken calls this with null on logout, which stores the JSON "null" rather than removing
     * the key.
     */
    public void setDorsaCharge(DorsaCharge charge) {
        editor.putString("DORSA_CHARGE", Api.gson.toJson(charge));
        editor.apply();
    }

    /**
     * Inner class view over the per-download keys, each made from a prefix plus the id. It holds
     * no data of its own: every getter reads the outer preferences directly.
     */
    public class Download {
        public final int downloadId;

        public Download(int id) {
            this.downloadId = id;
        }

        public int getDay() {
            return preferences.getInt("DOWNLOAD_DAY_" + downloadId, -1);
        }

        public boolean isAudio() {
            // The prefix has no trailing underscore, so id 12 gives "DOWNLOAD_AUDIO12". Any new
            // prefix must not collide with existing ones in the same way.
            return preferences.getBoolean("DOWNLOAD_AUDIO" + downloadId, false);
        }

        public Content getContent() {
            String str = preferences.getString("DOWNLOAD_CONTENT" + downloadId, null);
            return !TextUtils.isEmpty(str) ? Api.gson.fromJson(str, Content.class) : null;
        }

        public String getTitle() {
            return preferences.getString("DOWNLOAD_TITLE_" + downloadId, null);
        }

        public String getURL() {
            return preferences.getString("URL_CONTENT_"  + downloadId, null);
        }

        public String getNameAndSeason() {
            return preferences.getString("NAME_AND_SEASON_" + downloadId, null);
        }

        public int getContentId() {
            return preferences.getInt("DOWNLOAD_CONTENT_ID_" + downloadId, 0);
        }

        /**
         * Dereferences the content's video, cover and type, and for items its parent and
         * grandparent, so all of these must be non-null.
         */
        public void set(Content content) {
            editor.putString("DOWNLOAD_CONTENT" + downloadId, Api.gson.toJson(content));
            editor.putString("DOWNLOAD_TITLE_" + downloadId, content.getTitle());
            editor.putInt("DOWNLOAD_CONTENT_ID_" + downloadId, content.getId());
            editor.putBoolean("DOWNLOAD_AUDIO" + downloadId, content.getVideo().getAudio());
            editor.putString("URL_CONTENT_" + downloadId, content.getCover().getUrl());

            // For "item" content, a label is stored built from the grandparent's title (after the
            // series label) and the parent's title (after the season label). The two checks
            // between them cover audio and non-audio items alike.
            if (content.getType().equals("item") && !content.getVideo().getAudio())
                editor.putString("NAME_AND_SEASON_" + downloadId, " سریال: " + content.getParent().getParent().getTitle() + "   فصل: " + content.getParent().getTitle());
            if (content.getType().equals("item") && content.getVideo().getAudio())
                editor.putString("NAME_AND_SEASON_" + downloadId, " سریال: " + content.getParent().getParent().getTitle() + "   فصل: " + content.getParent().getTitle());
            Calendar calendar = Calendar.getInstance();
            // Encodes the date as year*1000 + day-of-year, for example day 45 gives year*1000+45.
            // The day is at most 366, so it never reaches the year's digits, and later dates
            // compare larger.
            editor.putInt("DOWNLOAD_DAY_" + downloadId, calendar.get(Calendar.DAY_OF_YEAR) + calendar.get(Calendar.YEAR) * 1000);
            editor.apply();
        }

        /**
         * Only stages the removals. They are committed when the caller applies the editor, as
         * addOrRemoveDownload does at its end.
         */
        public void remove() {
            editor.remove("DOWNLOAD_DAY_" + downloadId);
            editor.remove("DOWNLOAD_CONTENT_ID_" + downloadId);
            editor.remove("DOWNLOAD_TITLE_" + downloadId);
            editor.remove("DOWNLOAD_CONTENT" + downloadId);
            editor.remove("DOWNLOAD_AUDIO" + downloadId);
            editor.remove("URL_CONTENT_" + downloadId);
            editor.remove("NAME_AND_SEASON_" + downloadId);
        }
    }

    public Download getDownload(int id) {
        return new Download(id);
    }

    /**
     * Parses the stored text, so "3,7,12" gives [3, 7, 12], and an absent key gives an empty list.
     * Each part must be an integer, or parseInt throws.
     */
    public List<Integer> getDownloadList() {
        String str = preferences.getString("DOWNLOAD", null);
        List<Integer> downloadList = new ArrayList<>();
        if (str != null) {
            String[] s = str.split(",");
            for (String aS : s) downloadList.add(Integer.parseInt(aS));
        }
        return downloadList;
    }

    /**
     * Null content removes the id and clears its keys. Non-null content adds the id and stores it,
     * but only if the id is not already listed, so a repeat add leaves the earlier content
     * unchanged. In every case the list is rewritten, for example removing 7 from [3, 7] stores
     * "3".
     */
    public void addOrRemoveDownload(int id, Content content) {
        List<Integer> downloadList = getDownloadList();
        Download download = getDownload(id);
        if (content == null && downloadList.contains(id)) {
            // The Integer cast makes this remove by value rather than by index.
            downloadList.remove((Integer) id);
            download.remove();
        } else if (content != null && !downloadList.contains(id)) {
            downloadList.add(id);
            download.set(content);
        }
        // Removing the key instead of storing an empty string keeps getDownloadList() from trying
        // to parse an empty entry.
        if (downloadList.isEmpty()) editor.remove("DOWNLOAD");
        else {
            StringBuilder sb = new StringBuilder(String.valueOf(downloadList.get(0)));
            for (int i = 1; i < downloadList.size(); i++) sb.append(",").append(downloadList.get(i));
            editor.putString("DOWNLOAD", sb.toString());
        }
        editor.apply();
    }

    public int getPopupDay() {
        return preferences.getInt("DAILY_POPUP", -1);
    }

    public void setPopupDay(int day) {
        editor.putInt("DAILY_POPUP", day);
        editor.apply();
    }

    public int getInitDay() {
        return preferences.getInt("INIT_DAY", 0);
    }

    public void setInitDay(int day) {
        editor.putInt("INIT_DAY", day);
        editor.apply();
    }

    public int getUpdateDay() {
        return preferences.getInt("UPDATE_DAY", 0);
    }

    public void setUpdateDay(int day) {
        editor.putInt("UPDATE_DAY", day);
        editor.apply();
    }

    public int getOrientation() {
        // With nothing saved, landscape is reported.
        return preferences.getInt("landscape", Configuration.ORIENTATION_LANDSCAPE);
    }

    public void setOrientation(int orientation) {
        editor.putInt("landscape", orientation);
        editor.apply();
    }

    public int getTimeLimit() {
        return preferences.getInt("TIME_LIMIT", 0);
    }

    public void setTimeLimit(int limit) {
        editor.putInt("TIME_LIMIT", limit);
        editor.apply();
    }

    public int getOldTimeLimit() {
        return preferences.getInt("TIME_LIMIT_OLD", 0);
    }

    public void setOldTimeLimit(int limit) {
        editor.putInt("TIME_LIMIT_OLD", limit);
        editor.apply();
    }

    public int getAgeLimit() {
        return preferences.getInt("AGE_LIMIT", 0);
    }

    /**
     * A stored 0 means no limit and is mapped to null, for example 0 gives null and 12 gives 12.
     */
    public Integer getAgeLimitForService() {
        int limit = getAgeLimit();
        return limit == 0 ? null : limit;
    }

    public void setAgeLimit(int limit) {
        editor.putInt("AGE_LIMIT", limit);
        editor.apply();
    }

    public int getOldAgeLimit() {
        return preferences.getInt("AGE_LIMIT_OLD", 0);
    }

    public void setOldAgeLimit(int limit) {
        editor.putInt("AGE_LIMIT_OLD", limit);
        editor.apply();
    }

    public int getDuration() {
        return preferences.getInt("DURATION", 0);
    }

    public void setDuration(int duration) {
        editor.putInt("DURATION", duration);
        editor.apply();
    }

    public void setPostBackSent(boolean isSent) {
        editor.putBoolean("IS_POSTBACK_SENT", isSent);
        editor.apply();
    }

    public boolean isPostBackSent() {
        return preferences.getBoolean("IS_POSTBACK_SENT", false);
    }

    public void SetDeviceDataSent(boolean isSent) {
        editor.putBoolean("DEVICE_INFO_SENT_BEFORE", isSent);
        editor.apply();
    }

    public boolean getDeviceDataSent() {
        return preferences.getBoolean("DEVICE_INFO_SENT_BEFORE", false);
    }

    public void setOrderStatus(int orderStatus) {
        editor.putInt("ORDER_STATUS", orderStatus);
        editor.apply();
    }

    public int getOrderStatus() {
        return preferences.getInt("ORDER_STATUS", -1);
    }

    public void setRemoteConfig(String config) {
        editor.putString("REMOTE_CONFIG", config);
        editor.apply();
    }

    public String getRemoteConfig() {
        return preferences.getString("REMOTE_CONFIG", null);
    }

    public void setUpdateVersionCode(int code) {
        editor.putInt("VERSION_CODE", code);
        editor.apply();
    }

    public int getUpdateVersionCode() {
        return preferences.getInt("VERSION_CODE", 0);
    }

    public SharedPreferences getPref() {
        return preferences;
    }

    public void setAppOpenedFromSplash(boolean openedFromSplash) {
        editor.putBoolean("OPENED_FROM_SPLASH", openedFromSplash);
        editor.apply();
    }

    public boolean getAppOpenedFromSplash() {
        return preferences.getBoolean("OPENED_FROM_SPLASH", false);
    }

    public void setAppMetricaDeviceId(String deviceId) {
        editor.putString("APP_METRICA_DEVICE_ID", deviceId);
        editor.apply();
    }

    public String getAppMetricaDeviceId() {
        return preferences.getString("APP_METRICA_DEVICE_ID", null);
    }

    /**
     * Any exception from Report is caught and printed, so setToken can never fail at this step.
     */
    public void syncUserNumber() {
        try {
            Report.setUsername(getUserNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
