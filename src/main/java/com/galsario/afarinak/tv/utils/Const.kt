/*
 * Holds shared constants: orientation codes, string keys, service names, deep-link parts, a log
 * tag and vibration patterns, plus nested classes that declare no members.
 */
package com.galsario.afarinak.tv.utils

import androidx.annotation.Keep

/**
 * Keeps the object from being removed or renamed by code shrinking, so its names stay stable.
 */
@Keep
object Const {
    const val ORIENTATION_AUTO = 2
    const val ORIENTATION_LANDSCAPE = 0
    const val ORIENTATION_PORTRAIT = 1

    const val CARD = "card"
    const val CODE = "code"
    const val DATE = "date"
    const val NAME = "name"
    const val ORDER_ID = "order_id"
    const val METHOD = "method"
    const val RESULT_BACK = 100

    const val SERVICE_DEVICE = "device"
    const val SERVICE_TRACK_LOG = "track_log"
    const val SERVICE_GET_APP_TOKEN = "get_app_token"

    /**
     * Begins with DEEP_LINK_SCHEMA.
     */
    const val DEEP_LINK_URL = "sampleapp://sampleapp.example/"
    const val DEEP_LINK_SCHEMA = "sampleapp://"
    const val MAIN_DEEP_LINK = "main"
    const val AFTER_PAYMENT_LINK = "after_payment"
    const val LOGIN_DEEP_LINK = "login"

    const val USERNAME = "username"

    const val LAST_CLOSE = "last_close"
    const val LAST_CONNECT = "last_connect"
    const val LAST_STREAM = "last_stream"

    const val TAG = "SAMPLE_APP"

    /**
     * val fixes only the reference; the array elements stay writable and are shared by every user
     * of these constants.
     */
    val VIBRATION = longArrayOf(1000, 1000, 1000, 1000, 1000)
    val VIBRATION2 = longArrayOf(0, 250, 250, 250)

    class Status
    class ErrorType
    class NumberState
    class suggestionType
    class Type
    class Category
    class Pages
    class RequestCode
    class FirebaseConfigData
    class PlayerEvents
    class PopUpType
    class Configs
    class Promotion

    class SendCodeMethod
}
