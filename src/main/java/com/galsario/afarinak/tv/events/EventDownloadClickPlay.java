/*
 * Mutable serializable holder pairing a download's name with its item id, exposed both as public
 * fields and through accessors.
 */
package com.galsario.afarinak.tv.events;

import java.io.Serializable;

public class EventDownloadClickPlay implements Serializable {
    public String name;

    public Integer itemId;


    public EventDownloadClickPlay(String name, Integer itemId) {
        this.name = name;
        this.itemId = itemId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
