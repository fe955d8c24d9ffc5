/*
 * Serializable holder of an item id, current name and content id for an episode started
 * automatically. The fields are public and also reachable through accessors, and the constructor
 * takes them in field order.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventNextEpisodePlayedAuto implements Serializable {
    public Integer itemId;
    public String currentName;
    public Integer contentId;

    public EventNextEpisodePlayedAuto(Integer itemId, String currentName, Integer contentId) {
        this.itemId = itemId;
        this.currentName = currentName;
        this.contentId = contentId;
    }


    public Integer getContentId() {
        return contentId;
    }

    public String getCurrentName() {
        return currentName;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }
}
