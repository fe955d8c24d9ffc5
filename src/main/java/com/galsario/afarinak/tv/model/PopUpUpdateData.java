/*
 * Describes an update pop-up read from JSON: app version, OK and cancel button texts and URLs, a
 * list of change lines, an image, titles, an id, a repeat count, a seen count and a utm string. It
 * extends EventLogData, so an instance can be passed wherever that log type is expected. Its own
 * fields are plain Gson-mapped values with paired getters and setters. It has the same keys as
 * UpdateAppPopUp plus seen_count.
 */
package com.galsario.afarinak.tv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galsario.afarinak.tv.log.EventLogData;

import java.util.List;

public class PopUpUpdateData extends EventLogData {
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
     * No default value, so this is null when the key is missing; callers iterating it must check
     * for null first.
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
    /**
     * Both counts are primitive ints that stay 0 when absent. Nothing in this class compares them
     * or updates seenCount itself.
     */
    @Expose
    @SerializedName("repeat_times")
    private int repeatTimes;
    @Expose
    @SerializedName("seen_count")
    private int seenCount;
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
     * Kept as the raw string from the response, with no parsing here.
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

    public int getSeenCount() {
        return seenCount;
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
     * Stores the given list reference as is; later changes to that list show through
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

    public void setSeenCount(int seenCount) {
        this.seenCount = seenCount;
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
