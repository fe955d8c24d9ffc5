/*
 * Gson-mapped charge record: who activated it, a description, an expiry time, an expired flag and
 * a ChargeState kind.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class Charge implements Serializable {

    /**
     * Boxed, so a value the JSON leaves out stays null; getActivatedBy turns that null into 0.
     */
    @Expose
    private Integer activatedBy;
    @Expose
    private String description;
    @Expose
    private Date expireTime;
    @Expose
    private boolean isExpired;
    /**
     * Null when the key is absent or when the JSON string matches none of GIFT, BANK or AUTO.
     */
    @Expose
    private ChargeState state;

    public int getActivatedBy() {
        return activatedBy == null ? 0 : activatedBy;
    }

    public String getDescription() {
        return description;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public ChargeState getState() {
        return state;
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * The primitive argument is boxed, so after this call the field is never null.
     */
    public void setActivatedBy(int activatedBy) {
        this.activatedBy = activatedBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setState(ChargeState state) {
        this.state = state;
    }
}
