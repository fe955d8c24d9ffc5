/*
 * Mutable holder of an action, a value and an item id for an unrecognized exception, with public
 * fields and accessors. Unlike most holders here, it does not implement Serializable.
 */
package com.galsario.afarinak.tv.events;

public class EventUnrecognizedException {

    public String action;
    public String value;
    public Integer itemId;

    public EventUnrecognizedException(String action, String value, Integer itemId) {
        this.action = action;
        this.value = value;
        this.itemId = itemId;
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
