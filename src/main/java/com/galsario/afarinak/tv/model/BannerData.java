/*
 * Gson-mapped banner entry holding a link url, title, cover and position, each with a getter and
 * setter; it extends EventLogData.
 */
package com.galsario.afarinak.tv.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galsario.afarinak.tv.log.EventLogData;

@Keep
public class BannerData extends EventLogData {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("cover")
    private String cover;

    /**
     * This is a primitive int, so it reads 0 when the JSON omits position.
     */
    @Expose
    @SerializedName("position")
    private int position;

    public String getCover() {
        return cover;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
