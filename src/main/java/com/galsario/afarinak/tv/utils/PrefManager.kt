/*
 * Exposes one private SharedPreferences file as typed properties: each getter reads a key with a
 * default, and each setter writes through one shared editor and applies. Instances come only from
 * the companion's get(), which lazily builds a single instance from the application context. Login
 * state is linked across properties. Setting token drops the public token and either clears the
 * user number or marks first login done. It then pushes the user number to Report, and that number
 * reads as null whenever no token is stored.
 */
package com.galsario.afarinak.tv.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.galsario.afarinak.tv.data.models.Charge
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.network.ApiProvider

/**
 * Because the constructor is private, only the companion get() builds this class. Properties read
 * pref on every access, so values are never held in fields.
 */
class PrefManager private constructor() {
    val pref: SharedPreferences
    /**
     * Every setter reuses this one editor. An apply() from any setter therefore also commits puts
     * that another setter left pending, as happens inside token's setter when userNumber is
     * cleared.
     */
    val editor: SharedPreferences.Editor

    init {
        // contextReference must already hold a context. If it is empty, the !! throws a
        // NullPointerException and no instance is stored.
        val context = Application.contextReference.get()
        pref = context!!.getSharedPreferences("AfarinakApp", Context.MODE_PRIVATE)
        editor = pref.edit()
        editor.apply()
    }

    val utm: String
        get() {
            if ("72" == "27") {
                return "72"
            }
            // Before setUtm has run, this returns the same literal that setUtm writes, so callers
            // see the same value either way.
            return pref.getString("UTM", "72")!!
        }

    fun setUtm() {
        editor.putString("UTM", "72").apply()
    }

    var token: String?
        get() = pref.getString("TOKEN", null)
        set(value) {
            editor.putString("TOKEN", value)
            // A null or empty token counts as logout and wipes the stored user number. Any
            // non-empty token marks first login as done.
            if (TextUtils.isEmpty(value)) {
                userNumber = null
            }
            else {
                editor.putBoolean("FIRST_LOGIN", false)
            }
            // The public token is dropped on every token change, whether login or logout.
            editor.putString("PUBLIC_TOKEN", null)
            editor.apply()
            // Runs after the writes, so userNumber sees the new token. After logout, the reported
            // name is null.
            syncUserNumber()
        }

    var publicToken: String?
        get() = pref.getString("PUBLIC_TOKEN", null)
        set(value) {
            editor.putString("PUBLIC_TOKEN", value)
            editor.apply()
        }

    var fcmToken: String?
        get() = pref.getString("FCM_TOKEN", null)
        set(value) {
            editor.putString("FCM_TOKEN", value)
            editor.apply()
        }

    var remoteConfig: String?
        get() = pref.getString("REMOTE_CONFIG", null)
        set(value) {
            editor.putString("REMOTE_CONFIG", value)
            editor.apply()
        }

    /**
     * True only when the stored token is non-null and non-empty.
     */
    val isAuthorized get() = !TextUtils.isEmpty(token)

    var appMetricaDeviceIdData: String?
        get() = pref.getString("APP_METRICA_DEVICE_ID", null)
        set(AppMetricaDeviceIdData) {
            editor.putString("APP_METRICA_DEVICE_ID", AppMetricaDeviceIdData)
            editor.apply()
        }

    val deviceDataSent: Boolean
        get() = pref.getBoolean("DEVICE_INFO_SENT_BEFORE", false)

    fun SetDeviceDataSent(dataSentBefore: Boolean) {
        editor.putBoolean("DEVICE_INFO_SENT_BEFORE", dataSentBefore)
        editor.apply()
    }

    /**
     * Unlike the other string keys, this one defaults to an empty string rather than null.
     */
    var pushNotificationID: String?
        get() = pref.getString("PUSH_NOTIFICATION_ID", "")
        set(Id) {
            editor.putString("PUSH_NOTIFICATION_ID", Id)
            editor.apply()
        }

    /**
     * Reads -1 until a day has been stored.
     */
    var popupDay: Int
        get() = pref.getInt("DAILY_POPUP", -1)
        set(day) {
            editor.putInt("DAILY_POPUP", day)
            editor.apply()
        }

    var ageLimit: Int
        get() = pref.getInt("AGE_LIMIT", 0)
        set(ageLimit) {
            editor.putInt("AGE_LIMIT", ageLimit)
            editor.apply()
        }

    val ageLimitForService: Int?
        get() {
            val age = ageLimit

            // 0 is the stored default and means no limit, so it maps to null. For example, a
            // stored 12 gives 12, while a stored 0 or no value gives null.
            return if (age == 0) {
                null
            } else {
                age
            }
        }

    var isPostBackSent: Boolean
        get() = pref.getBoolean("IS_POSTBACK_SENT", false)
        set(value) {
            editor.putBoolean("IS_POSTBACK_SENT", value)
            editor.apply()
        }

    var oldAgeLimit: Int
        get() = pref.getInt("AGE_LIMIT_OLD", 0)
        set(ageLimitOld) {
            editor.putInt("AGE_LIMIT_OLD", ageLimitOld)
            editor.apply()
        }

    var timeLimit: Int
        get() = pref.getInt("TIME_LIMIT", 0)
        set(timeLimit) {
            editor.putInt("TIME_LIMIT", timeLimit)
            editor.apply()
        }

    var oldTimeLimit: Int
        get() = pref.getInt("TIME_LIMIT_OLD", 0)
        set(timeLimitOld) {
            editor.putInt("TIME_LIMIT_OLD", timeLimitOld)
            editor.apply()
        }

    /**
     * Reads -1 until a status has been stored.
     */
    var orderStatus: Int
        get() = pref.getInt("ORDER_STATUS", -1)
        set(status) {
            editor.putInt("ORDER_STATUS", status)
            editor.apply()
        }

    var duration: Int
        get() = pref.getInt("DURATION", 0)
        set(duration) {
            editor.putInt("DURATION", duration)
            editor.apply()
        }

    var initDay: Int
        get() = pref.getInt("INIT_DAY", 0)
        set(initDay) {
            editor.putInt("INIT_DAY", initDay)
            editor.apply()
        }

    var updateDay: Int
        get() = pref.getInt("UPDATE_DAY", 0)
        set(day) {
            editor.putInt("UPDATE_DAY", day)
            editor.apply()
        }

    var rateHintCount: Int
        get() = pref.getInt("RATE_HINT", 0)
        /**
         * The setter is private, so the count changes only through incrementRateHintCount.
         */
        private set(count) {
            editor.putInt("RATE_HINT", count)
            editor.apply()
        }

    fun incrementRateHintCount() {
        // Reads the stored count and writes it back plus one; for example, 3 becomes 4, and a
        // count never stored becomes 1.
        val count = rateHintCount
        rateHintCount = count + 1
    }

    var charge: Charge?
        get() {
            // A missing or empty string yields null. Otherwise the JSON is parsed back into Charge
            // with the shared gson.
            val s = pref.getString("CHARGE", null)
            return if (TextUtils.isEmpty(s)) {
                null
            } else ApiProvider.gson.fromJson(s, Charge::class.java)
        }
        set(charge) {
            // Serialised with the same gson instance that the getter parses with.
            val s = ApiProvider.gson.toJson(charge)
            editor.putString("CHARGE", s)
            editor.apply()
        }

    var selectedSku: String?
        get() = pref.getString("SELECTED_SKU", null)
        set(sku) {
            editor.putString("SELECTED_SKU", sku)
            editor.apply()
        }

    var orientation: Int
        get() = pref.getInt("landscape", Const.ORIENTATION_AUTO)
        set(orientation) {
            editor.putInt("landscape", orientation)
            editor.apply()
        }

    var updateVersionCode: Int
        get() = pref.getInt("VERSION_CODE", 0)
        set(versionCode) {
            editor.putInt("VERSION_CODE", versionCode)
            editor.apply()
        }

    var deviceId: String?
        get() = pref.getString("DEVICE_ID", null)
        set(deviceId) {
            editor.putString("DEVICE_ID", deviceId)
            editor.apply()
        }

    /**
     * Stays true until setFirstTimeLaunch writes false, and nothing here sets it back.
     */
    val isFirstTimeLaunch: Boolean
        get() = pref.getBoolean("IS_FIRST_TIME_LAUNCH", true)

    val isShortcutCreated: Boolean
        get() = pref.getBoolean("SHORTCUT0", false)

    var appOpenedFromSplash: Boolean
        get() = pref.getBoolean("OPENED_FROM_SPLASH", false)
        set(completed) {
            editor.putBoolean("OPENED_FROM_SPLASH", completed)
            editor.apply()
        }

    fun setFirstTimeLaunch() {
        editor.putBoolean("IS_FIRST_TIME_LAUNCH", false)
        editor.apply()
    }

    fun setShortcutCreated() {
        editor.putBoolean("SHORTCUT0", true)
        editor.apply()
    }

    var userNumber: String?
        get()= when {
            isAuthorized -> pref.getString("USER_NUMBER", null)
            else -> null
        }
        set(number) {
            editor.putString("USER_NUMBER", number)
            editor.apply()
        }

    /**
     * True until either a non-empty token is set or setFirstLogin runs.
     */
    val isFirstLogin get() = pref.getBoolean("FIRST_LOGIN", true)

    fun setFirstLogin() {
        editor.putBoolean("FIRST_LOGIN", false)
        editor.apply()
    }

    fun syncUserNumber() {
        // Exceptions from Report are caught and printed, so a reporting failure does not escape
        // the token setter.
        try {
            Report.setUsername(userNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        private var instance: PrefManager? = null
        /**
         * Synchronized so that concurrent first calls build only one instance. Once construction
         * succeeds, the result is never null.
         */
        @Synchronized
        fun get(): PrefManager? {
            if (instance == null) instance = PrefManager()
            return instance
        }
    }
}
