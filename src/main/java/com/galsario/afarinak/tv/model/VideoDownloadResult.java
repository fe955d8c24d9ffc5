/*
 * Holds the list of download qualities from JSON. It is null when the key is absent, since no
 * default is given.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class VideoDownloadResult implements Serializable {
    @Expose
    private List<VideoDownloadItem> qualities;

    public List<VideoDownloadItem> getQualities() {
        return qualities;
    }
}
