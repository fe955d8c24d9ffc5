/*
 * Describes a push message read from JSON: body, image, name, push_id, an ongoing flag, title and
 * url. getId and getName derive their values from name, substituting fixed fallbacks when it is
 * null or empty, and neither one changes the stored field.
 */
package com.galsario.afarinak.tv.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushData implements Serializable {

    @Expose
    private String body;
    @Expose
    private String image;
    @Expose
    private String name;
    @Expose
    @SerializedName("push_id")
    private int pushId;
    @Expose
    private boolean ongoing;
    @Expose
    private String title;
    @Expose
    private String url;

    public String getBody() {
        return body;
    }

    /**
     * Hashes "default" when name is null or empty, so every unnamed push gives the same id. Equal
     * names always give equal ids, but distinct names can collide.
     */
    public int getId() {
        String name = "default";
        if (!TextUtils.isEmpty(this.name)) {
            name = this.name;
        }
        return name.hashCode();
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        // Falls back to "Empty", a different string from the "default" that getId hashes.
        String name = "Empty";
        if (!TextUtils.isEmpty(this.name)) {
            name = this.name;
        }
        return name;
    }

    public int getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOngoing() {
        return ongoing;
    }
}
