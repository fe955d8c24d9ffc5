/*
 * Models one analytics event: an action name plus an optional value, item id, structured data,
 * parent flag and tokens, with JSON names set by @SerializedName. Every constructor that takes an
 * action stamps clientTime from System.nanoTime. setDeltaTime later turns the time elapsed since
 * that stamp into milliseconds, so both calls must happen in the same process for the difference
 * to mean anything. Being Serializable, an instance can also be written with Java serialization,
 * which includes clientTime even though it lacks @Expose.
 */
package com.galsario.afarinak.tv.api;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galsario.afarinak.tv.log.AdLog;
import com.galsario.afarinak.tv.log.EventLogData;
import com.galsario.afarinak.tv.model.BannerData;
import com.galsario.afarinak.tv.model.PopUpUpdateData;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class EventLog implements Serializable {
    private long clientTime;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("data")
    private EventLogData data;
    @Expose
    @SerializedName("item_id")
    private Integer itemId;
    @Expose
    @SerializedName("delta_time")
    private int deltaTime;
    @Expose
    @SerializedName("is_active_parents")
    private Boolean isActiveParent;

    @Expose
    @SerializedName("user_token")
    private String userToken;

    @Expose
    @SerializedName("public_token")
    private String publicToken;

    /**
     * Leaves clientTime at 0, so setDeltaTime would measure from the nanoTime origin unless
     * setClientTime is called first.
     */
    public EventLog() {
    }

    /**
     * Every other constructor chains here, so each of them stamps clientTime.
     */
    public EventLog(String action) {
        this.action = action;
        this.clientTime = System.nanoTime();
    }

    public EventLog(String action, Integer itemId) {
        this(action);
        this.itemId = itemId;
    }

    public EventLog(String action, Integer itemId, Boolean isActiveParent) {
        this(action);
        this.itemId = itemId;
        this.isActiveParent = isActiveParent;
    }

    public EventLog(String action, Integer itemId, String value) {
        this(action);
        this.itemId = itemId;
        this.value = value;
    }

    public EventLog(String action, String value) {
        this(action);
        this.value = value;
    }

    /**
     * The data argument is stored in the EventLogData field, so AdLog, PopUpUpdateData and
     * BannerData all go out under the data key.
     */
    public EventLog(String action, AdLog data) {
        this(action);
        this.action = action;
        this.data = data;
    }

    public EventLog(String action, PopUpUpdateData data) {
        this(action);
        this.action = action;
        this.data = data;
    }

    public EventLog(String action, Integer itemId, String value, BannerData data) {
        this(action);
        this.itemId = itemId;
        this.value = value;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public long getClientTime() {
        return clientTime;
    }

    public EventLogData getData() {
        return data;
    }

    public int getDeltaTime() {
        return this.deltaTime;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    /**
     * Returns this so the call can be chained onto a constructor.
     */
    public EventLog setData(EventLogData eventLog) {
        this.data = eventLog;
        return this;
    }

    public void setDeltaTime() {
        // Example: a clientTime of 1,000,000,000 and a current nanoTime of 3,500,000,000 give
        // 2,500,000,000 ns, which converts down to 2500 ms. The long result is cast to int, so
        // gaps beyond Integer.MAX_VALUE milliseconds wrap.
        this.deltaTime = (int) TimeUnit.MILLISECONDS.convert(System.nanoTime() - clientTime, TimeUnit.NANOSECONDS);
        Log.i("setDeltaTime", " TimeUnit.NANOSECONDS.convert : " +
                TimeUnit.NANOSECONDS.convert(deltaTime, TimeUnit.MILLISECONDS) +
                " System.nanoTime : " + System.nanoTime() + " Client time : " + clientTime);
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
