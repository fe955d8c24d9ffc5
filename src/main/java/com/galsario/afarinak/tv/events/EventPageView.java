/*
 * Serializable record of a page view, holding an action, an item id and a free-form value. Gson
 * maps these to the JSON keys action, item_id and value, and @Keep retains the class through
 * shrinking.
 */
package com.galsario.afarinak.tv.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EventPageView implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * The argument order is action, itemId, value, matching the field order, with the id between
     * the two strings.
     */
    public EventPageView(String action, Integer itemId, String value) {
        this.action = action;
        this.itemId = itemId;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
