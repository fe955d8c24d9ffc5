/*
 * Serializable event name with a position and an optional offset. The offset is boxed and so may
 * be null, while the position is a primitive that defaults to 0; callers unboxing getOffset must
 * handle null.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MediaEvent implements Serializable {

    @Expose
    private Integer offset;
    @Expose
    private String event;
    @Expose
    private int position;

    public String getEvent() {
        return event;
    }

    public Integer getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
