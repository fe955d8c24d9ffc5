/*
 * Serializable record of a push notification being opened, holding its id and name under the JSON
 * keys push_id and name.
 */
package com.galsario.afarinak.tv.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EventPushOpen implements Serializable {
    /**
     * A primitive int, unlike the Integer ids elsewhere, so it is never null and reads as 0 when
     * Gson finds no push_id.
     */
    @Expose
    @SerializedName("push_id")
    private int pushId;

    @Expose
    @SerializedName("name")
    private String name;

    public EventPushOpen(int pushId, String name) {
        this.pushId = pushId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPushId() {
        return pushId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }
}
