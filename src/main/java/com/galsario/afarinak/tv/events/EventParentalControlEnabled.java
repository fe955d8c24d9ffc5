/*
 * Serializable holder of an action, a time and an age for enabling parental control, all kept as
 * strings.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventParentalControlEnabled implements Serializable {
    public String time;
    public String age;
    public String action;

    /**
     * The arguments come in the order action, time, age, which differs from the field declaration
     * order, so callers must pass action first.
     */
    public EventParentalControlEnabled(String action,String time, String age) {
        this.action = action;
        this.time = time;
        this.age = age;
    }

    public String getAction() {
        return action;
    }

    public String getAge() {
        return age;
    }

    public String getTime() {
        return time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
