/*
 * Serializable holder of a single action string for showing a parental-control message from the
 * floating button.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventParentalControlShowMessageFab implements Serializable {
    public String action;

    public EventParentalControlShowMessageFab(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
