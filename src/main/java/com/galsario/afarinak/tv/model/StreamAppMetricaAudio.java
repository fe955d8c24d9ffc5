/*
 * Plain holder for an audio stream record: an int id, season and episode as strings, and an int
 * duration. It has no Gson annotations and no no-argument constructor, so it is built directly in
 * code with all four values.
 */
package com.galsario.afarinak.tv.model;

public class StreamAppMetricaAudio {
    private int id;
    private String season;
    private String episode;
    private int duration;

    /**
     * Stores the values as given, without checks; a null season or episode is kept.
     */
    public StreamAppMetricaAudio(int id, String season, String episode, int duration) {
        this.id = id;
        this.season = season;
        this.episode = episode;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getEpisode() {
        return episode;
    }

    public int getId() {
        return id;
    }

    public String getSeason() {
        return season;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
