/*
 * Serializable record of a wish-list status change, holding an action, a name and an item id. Gson
 * maps these to action, name and item_id, and @Keep retains the class through shrinking.
 */
package com.galsario.afarinak.tv.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EventWishStatus implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("item_id")
    @Expose
    private Integer itemId;

    public EventWishStatus(String action, String name, Integer itemId) {
        this.action = action;
        this.name = name;
        this.itemId = itemId;
    }

    public String getAction() {
        return action;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
