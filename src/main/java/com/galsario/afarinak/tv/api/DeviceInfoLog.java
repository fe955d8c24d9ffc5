/*
 * Carries a snapshot of device and app details as the body for the device endpoint, on top of the
 * action, value and token fields it inherits from EventLog. It is plain state with a getter and
 * setter per field, and nothing is computed. Only the @Expose fields are written when Gson is
 * built to exclude fields without that annotation.
 */
package com.galsario.afarinak.tv.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Being an EventLog subclass, it is also Serializable, so every field added here must stay
 * serializable.
 */
public class DeviceInfoLog extends EventLog {
    /**
     * Primitive ints default to 0 and are sent as 0 when never set, while unset String fields stay
     * null.
     */
    @Expose
    private int androidVersion;

    @Expose
    private int appVersion;

    @Expose
    private String codename;

    @Expose
    private String manufacturer;

    /**
     * Only this field is renamed in JSON; the rest keep their Java names as keys unless Gson has a
     * naming policy.
     */
    @Expose
    @SerializedName("model_name")
    private String model;

    @Expose
    private String deviceName;

    @Expose
    private String deviceId;

    @Expose
    private String marketName;

    @Expose
    private String utm;

    @Expose
    private String appmetricaDeviceId;

    @Expose
    private String fcmToken;

    public int getAndroidVersion() {
        return androidVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppmetricaDeviceId() {
        return appmetricaDeviceId;
    }

    public String getCodename() {
        return codename;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getModel() {
        return model;
    }

    public String getUtm() {
        return utm;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppmetricaDeviceId(String appmetricaDeviceId) {
        this.appmetricaDeviceId = appmetricaDeviceId;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUtm(String utm) {
        this.utm = utm;
    }
}
