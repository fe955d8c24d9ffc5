/*
 * Extends EventLog with device and app details, so one serialized log carries both the base event
 * fields and this device description.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfoLog : EventLog() {

    @Expose
    var manufacturer: String? = null

    /**
     * Serialized under the JSON key model_name instead of the property name.
     */
    @Expose
    @SerializedName(value = "model_name")
    var model: String? = null

    @Expose
    var marketName: String? = null

    @Expose
    var codename: String? = null

    @Expose
    var androidVersion: Int = 0

    @Expose
    var appmetricaDeviceId: String? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var deviceName: String? = null

    @Expose
    var utm: String? = null

    @Expose
    var appVersion: Int = 0

    @Expose
    var fcmToken: String? = null

}
