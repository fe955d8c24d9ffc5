/*
 * Serializable pair of NumberId lists, one for the current season and one for the next. Neither
 * list has a default, so both getters return null until the lists are set or filled from JSON.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class NumberIdData implements Serializable{

    @Expose
    private List<NumberId> currentSeason;
    @Expose
    private List<NumberId> nextSeason;

    public List<NumberId> getCurrentSeason() {
        return currentSeason;
    }

    public List<NumberId> getNextSeason() {
        return nextSeason;
    }

    public void setCurrentSeason(List<NumberId> currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setNextSeason(List<NumberId> nextSeason) {
        this.nextSeason = nextSeason;
    }
}
