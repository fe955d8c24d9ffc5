/*
 * Serializable holder of a single action string for a parental-control button open.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventFabParentalControlOpen implements Serializable {
    public String action;

    public EventFabParentalControlOpen(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
