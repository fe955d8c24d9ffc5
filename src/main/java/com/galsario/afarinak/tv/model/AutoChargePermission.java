/*
 * Gson-mapped answer to a permission check: a flag from the has_permission key, read via
 * isPermission, plus a message text.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoChargePermission implements Serializable {

    @SerializedName("has_permission")
    @Expose
    private boolean hasPermission;
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isPermission() {
        return hasPermission;
    }
}
