/*
 * Serializable charge request carrying an activator id, a token and a username. Each setter
 * returns the instance, so calls can chain, for example setToken(t).setUsername(u) on a new
 * object.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DorsaCharge implements Serializable {

    @Expose
    private int activatedBy;
    @Expose
    private String token;
    @Expose
    private String username;

    public int getActivatedBy() {
        return activatedBy;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns this same instance, not a copy, so a chain of calls changes one object.
     */
    public DorsaCharge setActivatedBy(int activatedBy) {
        this.activatedBy = activatedBy;
        return this;
    }

    public DorsaCharge setToken(String token) {
        this.token = token;
        return this;
    }

    public DorsaCharge setUsername(String username) {
        this.username = username;
        return this;
    }
}
