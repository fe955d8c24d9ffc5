/*
 * Kinds of charge; each constant matches the JSON string with the same name.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.SerializedName;

public enum ChargeState {

    @SerializedName("GIFT")
    GIFT,

    @SerializedName("BANK")
    BANK,

    @SerializedName("AUTO")
    AUTO

}
