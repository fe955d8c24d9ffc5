/*
 * Serializable record of a click on a suggested content item. It carries the current item's id and
 * name together with the chosen content's id and name, under the JSON keys item_id, current_name,
 * content_id and selected_name, and @Keep retains the class through shrinking.
 */
package com.galsario.afarinak.tv.events;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class EventSuggestionClickContent implements Serializable {

    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("current_name")
    @Expose
    private String currentName;
    @SerializedName("content_id")
    @Expose
    private Integer contentId;
    @SerializedName("selected_name")
    @Expose
    private String selectedName;

    /**
     * The arguments alternate id and name: the current item's pair first (itemId, currentName),
     * then the selected content's pair (contentId, selectedName).
     */
    public EventSuggestionClickContent(Integer itemId, String currentName, Integer contentId, String selectedName) {
        this.itemId = itemId;
        this.currentName = currentName;
        this.contentId = contentId;
        this.selectedName = selectedName;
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

    public String getSelectedName() {
        return selectedName;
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

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
}
