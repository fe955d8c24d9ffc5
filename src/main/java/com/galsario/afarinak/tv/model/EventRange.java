/*
 * Mutable range of two integers tagged with an event name, built through the constructor or the
 * setters. The constructor takes start first, and nothing checks that start is at most end.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

public class EventRange {

    @Expose
    private int end;
    @Expose
    private int start;
    @Expose
    private String event;

    public EventRange(int start, int end, String event) {
        this.end = end;
        this.start = start;
        this.event = event;
    }

    public int getEnd() {
        return end;
    }

    public String getEvent() {
        return event;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
