/*
 * Gson model of a pop-up update notice read from snake_case JSON keys: titles, description, app
 * version, change list, image, OK and cancel buttons with text and URL, repeat and seen counts,
 * and a utm value.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves missing keys
 * at null or zero.
 */
data class PopUpUpdateData(
    @Expose
    @SerializedName("id")
    var id: Int = 0,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("show_title")
    var showTitle: String? = null,
    @Expose
    @SerializedName("show_description")
    var showDescription: String? = null,
    @Expose
    @SerializedName("app_version")
    var appVersion: Int = 0,
    @Expose
    @SerializedName("change_list")
    var changeList: List<String>? = null,
    @Expose
    @SerializedName("image")
    var image: String? = null,
    @Expose
    @SerializedName("ok_button_text")
    var btnOkText: String? = null,
    @Expose
    @SerializedName("ok_button_url")
    var btnOkUrl: String? = null,
    @Expose
    @SerializedName("cancel_button_text")
    var btnCancelText: String? = null,
    @Expose
    @SerializedName("cancel_button_url")
    var btnCancelUrl: String? = null,
    @Expose
    @SerializedName("repeat_times")
    var repeatTimes: Int = 0,
    @Expose
    @SerializedName("utm")
    var utm: String? = null,
    @Expose
    @SerializedName("seen_count")
    var seenCount: Int = 0
) : EventLogData()
