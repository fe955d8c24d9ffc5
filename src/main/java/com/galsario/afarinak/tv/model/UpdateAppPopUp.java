/*
 * Describes an app-update pop-up read from JSON: app version, OK and cancel button texts and URLs,
 * a list of change lines, an id, an image, a repeat count, titles and a utm string. It has the
 * same keys as PopUpUpdateData minus seen_count, and implements Serializable instead of extending
 * EventLogData.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateAppPopUp implements Serializable {
    /**
     * appVersion, id and repeatTimes are primitive ints, so each reads as 0 when its key is
     * absent.
     */
    @Expose
    @SerializedName("app_version")
    private int appVersion;
    @Expose
    @SerializedName("cancel_button_text")
    private String btnCancelText;
    @Expose
    @SerializedName("cancel_button_url")
    private String btnCancelUrl;
    @Expose
    @SerializedName("ok_button_text")
    private String btnOkText;
    @Expose
    @SerializedName("ok_button_url")
    private String btnOkUrl;
    /**
     * No default value, so this is null when change_list is missing; check for null before
     * iterating.
     */
    @Expose
    @SerializedName("change_list")
    private List<String> changeList;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("repeat_times")
    private int repeatTimes;
    @Expose
    @SerializedName("show_description")
    private String showDescription;
    @Expose
    @SerializedName("show_title")
    private String showTitle;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Kept as the raw string from the response; this class does not parse it.
     */
    @Expose
    @SerializedName("utm")
    private String utm;

    public int getAppVersion() {
        return appVersion;
    }

    public String getBtnCancelText() {
        return btnCancelText;
    }

    public String getBtnCancelUrl() {
        return btnCancelUrl;
    }

    public String getBtnOkText() {
        return btnOkText;
    }

    public String getBtnOkUrl() {
        return btnOkUrl;
    }

    public List<String> getChangeList() {
        return changeList;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public String getShowDescription() {
        return showDescription;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUtm() {
        return utm;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setBtnCancelText(String btnCancelText) {
        this.btnCancelText = btnCancelText;
    }

    public void setBtnCancelUrl(String btnCancelUrl) {
        this.btnCancelUrl = btnCancelUrl;
    }

    public void setBtnOkText(String btnOkText) {
        this.btnOkText = btnOkText;
    }

    public void setBtnOkUrl(String btnOkUrl) {
        this.btnOkUrl = btnOkUrl;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getChangeList.
     */
    public void setChangeList(List<String> changeList) {
        this.changeList = changeList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUtm(String utm) {
        this.utm = utm;
    }
}
