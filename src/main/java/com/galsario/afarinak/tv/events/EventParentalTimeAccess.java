/*
 * Serializable holder of an action and a value string for a parental time-access event, as public
 * fields with accessors.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventParentalTimeAccess implements Serializable {
    public String action;
    public String value;

    public EventParentalTimeAccess(String action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
