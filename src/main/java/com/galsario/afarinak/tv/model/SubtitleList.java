/*
 * Collects Subtitle_ entries built from language, url and label into a list.
 */
package com.galsario.afarinak.tv.model;

import java.util.ArrayList;
import java.util.List;

public class SubtitleList {

    /**
     * Static, so each new SubtitleList replaces the one list that all instances share.
     */
    public static List<Subtitle_> subtitles;

    public SubtitleList() {
        subtitles = new ArrayList<>();
    }

    public void addSubtitle(String language, String url, String label) {
        final Subtitle_ subtitle = new Subtitle_(language, url, label);
        subtitles.add(subtitle);
    }
}
