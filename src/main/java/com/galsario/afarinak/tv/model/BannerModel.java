/*
 * Banner holder filled through setters, carrying a cover, title, target Uri and a list of integer
 * values.
 */
package com.galsario.afarinak.tv.model;

import android.net.Uri;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BannerModel {

    @Expose
    String cover;
    @Expose
    String title;
    @Expose
    Uri uri;

    List<Integer> imageList = new ArrayList<>();

    public String getCover() {
        return cover;
    }

    public List<Integer> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
