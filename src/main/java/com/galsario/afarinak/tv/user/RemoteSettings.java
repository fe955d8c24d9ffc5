/*
 * Holds configuration received from a server, which Gson fills from JSON, and exposes it through
 * getters that replace any missing value with a built-in default. Every field is a boxed type or a
 * String, so a key absent from the payload leaves the field null rather than zero or false, and
 * each getter checks for that null. No method here writes a field, so each call returns either the
 * received value or the same constant. Most Boolean getters treat a missing flag as true, while
 * four treat it as false. No getter validates ranges or string contents.
 */
package com.galsario.afarinak.tv.user;

import android.util.Log;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable lets an instance be written with standard Java serialization; every field is an
 * Integer, Long, Boolean or String, and all of these are serializable themselves.
 */
@SuppressWarnings("all")
public class RemoteSettings implements Serializable {

    @Expose
    private Integer pushInterval;

    @Expose
    private Integer parentalAccessTimeout;

    /**
     * String options such as this one are free-form: the getters pass any received text through
     * unchanged and substitute a word like "remove", "enable" or "locked" only when the key is
     * absent.
     */
    @Expose
    private String episodesConfig;

    @Expose
    private Integer downloadLimit;

    @Expose
    private String downloadConfig;

    @Expose
    private String downloadCharged;

    @Expose
    private String downloadNotCharged;

    @Expose
    private Integer downloadDayLimit;

    @Expose
    private String qualityConfig;

    @Expose
    private String qualityCharged;

    @Expose
    private String qualityNotCharged;

    @Expose
    private String qualityNotLoggedin;

    @Expose
    private String languageConfig;

    @Expose
    private String autoPlayNextEpisode;

    @Expose
    private String autoReplayConfig;

    @Expose
    private String playbackSpeedConfig;

    @Expose
    private String dorsaAppCode;

    @Expose
    private String dorsaProductCode;

    /**
     * The price fields are boxed so their getters can tell an absent key from a price of zero; an
     * explicit 0 is returned as 0, not replaced by the default.
     */
    @Expose
    private Integer dorsaMciPrice;

    @Expose
    private String dorsaIrancellSku;

    @Expose
    private Integer dorsaIrancellPrice;

    @Expose
    private String subtitleConfig;

    @Expose
    private String downloadLoggedOut;

    @Expose
    private String resizeOption;

    @Expose
    private String jumpOption;

    @Expose
    private String miracastConfig;

    @Expose
    private Boolean aboutUsEnabled;

    @Expose
    private Boolean contactUsEnabled;

    @Expose
    private Boolean faqEnabled;

    @Expose
    private Boolean privacyEnabled;

    @Expose
    private Boolean subscriptionDisabled;

    @Expose
    private Boolean dorsaIntroEnabled;

    @Expose
    private Boolean firstOptionalLogin;

    @Expose
    private Integer vitrinCount;

    @Expose
    private Integer vitrinRowCount;

    @Expose
    private Boolean visitedListEnabled;

    @Expose
    private Boolean offlineGalleryEnabled;

    @Expose
    private Boolean forceLogin;

    @Expose
    private Boolean updateAppPopUpOptionEnabled;

    @Expose
    private Boolean favoritesEnabled;

    @Expose
    private Boolean activityLastStreamEnabled;

    @Expose
    private Boolean activityDeviceEnabled;

    @Expose
    private Boolean giftEnabled;

    @Expose
    private Integer totalDelayTimeCreditEpisode;

    @Expose
    private Boolean exitEnabled;

    /**
     * The four player buffer fields default independently, so a partial payload can mix sources: a
     * received playerMaxBufferMs of 30000 with no playerMinBufferMs yields a min of 50000 and a
     * max of 30000, and nothing here compares them.
     */
    @Expose
    private Integer playerBufferPlaybackMs;

    @Expose
    private Integer playerBufferPlaybackAfterRebufferMs;

    @Expose
    private Integer playerMinBufferMs;

    @Expose
    private Integer playerMaxBufferMs;

    @Expose
    private Boolean adOptionEnabled;

    /**
     * This field is a Long rather than an Integer; its getter widens the int literal default 3000
     * to long.
     */
    @Expose
    private Long splashDisplayTime;

    @Expose
    private Boolean paperEnabled;

    @Expose
    private Boolean suggestionOptionPlayerEnabled;

    @Expose
    private Boolean pointOptionEnabled;

    @Expose
    private Boolean poolakeyBazaarEnabled;

    @Expose
    private Boolean parentalEnabled;

    @Expose
    private Boolean parentalFabOptionEnabled;

    @Expose
    private Boolean flashEnabled;

    @Expose
    private Boolean raceEnabled;

    @Expose
    private Boolean starEnabled;

    @Expose
    private Boolean penEnabled;

    /**
     * Colors are kept as strings; the getters neither parse nor check their format, so a malformed
     * value reaches the caller as is.
     */
    @Expose
    private String playerQualityBarTextColor;

    @Expose
    private Integer playerQualityBarTextSize;

    @Expose
    private String playerQualityBarBackgroundColor;

    @Expose
    private Integer playerQualityBarOpacity;

    @Expose
    private Integer playerQualityBarDelayTime;

    @Expose
    private String playerQualityBarNotChargedTextColor;

    @Expose
    private Integer playerQualityBarNotChargedTextSize;

    @Expose
    private String playerQualityBarNotChargedBackgroundColor;

    @Expose
    private Integer playerQualityBarNotChargedOpacity;

    @Expose
    private Integer playerQualityBarNotChargedDelayTime;

    @Expose
    private Integer pageRowsCount;

    @Expose
    private Boolean shareOptionDisabled;

    @Expose
    private Integer sliderDelayTime;

    @Expose
    private Integer snackBarDuration;

    /**
     * This is the default-true pattern: null short-circuits to true, otherwise the received value
     * is unboxed. An omitted key therefore enables the option, but an explicit false disables it,
     * and the re-boxed result is never null.
     */
    public Boolean getAboutUsEnabled() {
        return aboutUsEnabled == null || aboutUsEnabled;
    }

    public Boolean getActivityDeviceEnabled() {
        return activityDeviceEnabled == null || activityDeviceEnabled;
    }

    /**
     * Unlike most flags, this one defaults to false: null short-circuits the &&, so only an
     * explicit true enables it.
     */
    public Boolean getActivityLastStreamEnabled() {
        return activityLastStreamEnabled != null && activityLastStreamEnabled;
    }

    public Boolean getAdOptionEnabled() {
        return adOptionEnabled == null || adOptionEnabled;
    }

    public String getAutoPlayNextEpisode() {
        // A received empty string is not null, so it is returned as "" rather than replaced by
        // "remove"; only a missing key or a JSON null falls back.
        return autoPlayNextEpisode == null ? "remove" : autoPlayNextEpisode;
    }

    public String getAutoReplayConfig() {
        return autoReplayConfig == null ? "enable" : autoReplayConfig;
    }

    public Boolean getContactUsEnabled() {
        return contactUsEnabled == null || contactUsEnabled;
    }

    public String getDorsaAppCode() {
        return dorsaAppCode == null ? "201" : dorsaAppCode;
    }

    public Boolean getDorsaIntroEnabled() {
        return dorsaIntroEnabled == null || dorsaIntroEnabled;
    }

    /**
     * The method returns a primitive int, so the Integer is unboxed only on the non-null branch
     * and callers never receive null. For example, an absent key gives 300, and a key set to 0
     * gives 0.
     */
    public int getDorsaIrancellPrice() {
        return dorsaIrancellPrice == null ? 300 : dorsaIrancellPrice;
    }

    public String getDorsaIrancellSku() {
        return dorsaIrancellSku == null ? "afarinakdorsa" : dorsaIrancellSku;
    }

    public int getDorsaMciPrice() {
        return dorsaMciPrice == null ? 500 : dorsaMciPrice;
    }

    public String getDorsaProductCode() {
        return dorsaProductCode == null ? "afarinak500" : dorsaProductCode;
    }

    public String getDownloadCharged() {
        return downloadCharged == null ? "enable" : downloadCharged;
    }

    public String getDownloadConfig() {
        return downloadConfig == null ? "enable" : downloadConfig;
    }

    /**
     * There is no range check: a zero or negative limit from the server is returned unchanged
     * instead of the default 1000000.
     */
    public int getDownloadDayLimit() {
        return downloadDayLimit == null ? 1000000 : downloadDayLimit;
    }

    public int getDownloadLimit() {
        return downloadLimit == null ? 10 : downloadLimit;
    }

    public String getDownloadLoggedOut() {
        return downloadLoggedOut == null ? "login" : downloadLoggedOut;
    }

    public String getDownloadNotCharged() {
        return downloadNotCharged == null ? "payment" : downloadNotCharged;
    }

    /**
     * This getter reads snackBarDuration despite its differing name; an absent value gives 5000.
     */
    public int getDurationSnackBar() {
        return snackBarDuration == null ? 5000 : snackBarDuration;
    }

    public String getEpisodesConfig() {
        return episodesConfig == null ? "remove" : episodesConfig;
    }

    /**
     * This flag defaults to false, like the activity-last-stream flag, so an omitted key leaves it
     * off.
     */
    public Boolean getExitEnabled() {
        return exitEnabled != null && exitEnabled;
    }

    public Boolean getFaqEnabled() {
        return faqEnabled == null || faqEnabled;
    }

    public Boolean getFavoritesEnabled() {
        return favoritesEnabled == null || favoritesEnabled;
    }

    public Boolean getFlashEnabled() {
        return flashEnabled == null || flashEnabled;
    }

    public Boolean getGiftEnabled() {
        return giftEnabled == null || giftEnabled;
    }

    public String getJumpOption() {
        return jumpOption == null ? "enable" : jumpOption;
    }

    public String getLanguageConfig() {
        return languageConfig == null ? "enable" : languageConfig;
    }

    public String getMiracastConfig() {
        return miracastConfig == null ? "remove" : miracastConfig;
    }

    public Boolean getOfflineGalleryEnabled() {
        return offlineGalleryEnabled == null || offlineGalleryEnabled;
    }

    public int getPageRowsCount() {
        return pageRowsCount == null ? 5 : pageRowsCount;
    }

    public Boolean getPaperEnabled() {
        return paperEnabled == null || paperEnabled;
    }

    public int getParentalAccessTimeout() {
        return parentalAccessTimeout == null ? 10 : parentalAccessTimeout;
    }

    public Boolean getParentalEnabled() {
        return parentalEnabled == null || parentalEnabled;
    }

    public Boolean getParentalFabOptionEnabled() {
        return parentalFabOptionEnabled == null || parentalFabOptionEnabled;
    }

    public Boolean getPenEnabled() {
        return penEnabled == null || penEnabled;
    }

    public String getPlaybackSpeedConfig() {
        return playbackSpeedConfig == null ? "enable" : playbackSpeedConfig;
    }

    public int getPlayerBufferPlaybackAfterRebufferMs() {
        return playerBufferPlaybackAfterRebufferMs == null ? 5000 : playerBufferPlaybackAfterRebufferMs;
    }

    public int getPlayerBufferPlaybackMs() {
        return playerBufferPlaybackMs == null ? 2500 : playerBufferPlaybackMs;
    }

    /**
     * Max and min both default to 50000, so when neither key is present the two getters return the
     * same value.
     */
    public int getPlayerMaxBufferMs() {
        return playerMaxBufferMs == null ? 50000 : playerMaxBufferMs;
    }

    public int getPlayerMinBufferMs() {
        return playerMinBufferMs == null ? 50000 : playerMinBufferMs;
    }

    public String getPlayerQualityBarBackgroundColor() {
        return playerQualityBarBackgroundColor == null ? "#99000000" : playerQualityBarBackgroundColor;
    }

    /**
     * The delay defaults to 5, the opacity to 100 and the text size to 14. All are returned as raw
     * numbers without scaling or clamping, so an opacity of 250 from the server passes through.
     */
    public int getPlayerQualityBarDelayTime() {
        return playerQualityBarDelayTime == null ? 5 : playerQualityBarDelayTime;
    }

    public String getPlayerQualityBarNotChargedBackgroundColor() {
        return playerQualityBarNotChargedBackgroundColor == null ? "#99000000" : playerQualityBarNotChargedBackgroundColor;
    }

    public int getPlayerQualityBarNotChargedDelayTime() {
        return playerQualityBarNotChargedDelayTime == null ? 5 : playerQualityBarNotChargedDelayTime;
    }

    public int getPlayerQualityBarNotChargedOpacity() {
        return playerQualityBarNotChargedOpacity == null ? 100 : playerQualityBarNotChargedOpacity;
    }

    public String getPlayerQualityBarNotChargedTextColor() {
        return playerQualityBarNotChargedTextColor == null ? "#FFFFFF" : playerQualityBarNotChargedTextColor;
    }

    public int getPlayerQualityBarNotChargedTextSize() {
        return playerQualityBarNotChargedTextSize == null ? 14 : playerQualityBarNotChargedTextSize;
    }

    public int getPlayerQualityBarOpacity() {
        return playerQualityBarOpacity == null ? 100 : playerQualityBarOpacity;
    }

    public String getPlayerQualityBarTextColor() {
        return playerQualityBarTextColor == null ? "#FFFFFF" : playerQualityBarTextColor;
    }

    public int getPlayerQualityBarTextSize() {
        return playerQualityBarTextSize == null ? 14 : playerQualityBarTextSize;
    }

    public Boolean getPointOptionEnabled() {
        return pointOptionEnabled == null || pointOptionEnabled;
    }

    public Boolean getPoolakeyBazaarEnabled() {
        return poolakeyBazaarEnabled == null || poolakeyBazaarEnabled;
    }

    public Boolean getPrivacyEnabled() {
        return privacyEnabled == null || privacyEnabled;
    }

    /**
     * No conversion happens here; the value is returned exactly as received, or as 3600 when
     * absent.
     */
    public int getPushInterval() {
        return pushInterval == null ? 3600 : pushInterval;
    }

    public String getQualityCharged() {
        return qualityCharged == null ? "enable" : qualityCharged;
    }

    public String getQualityConfig() {
        return qualityConfig == null ? "enable" : qualityConfig;
    }

    public String getQualityNotCharged() {
        // The two restricted quality states default to "locked", while the general quality config
        // defaults to "enable". Each is looked up separately, with no fallback from one field to
        // another.
        return qualityNotCharged == null ? "locked" : qualityNotCharged;
    }

    public String getQualityNotLoggedin() {
        return qualityNotLoggedin == null ? "locked" : qualityNotLoggedin;
    }

    public String getResizeOption() {
        return resizeOption == null ? "enable" : resizeOption;
    }

    public Boolean getStarEnabled() {
        return starEnabled == null || starEnabled;
    }

    public String getSubtitleConfig() {
        return subtitleConfig == null ? "enable" : subtitleConfig;
    }

    /**
     * This getter is backed by suggestionOptionPlayerEnabled, and its name drops "Option".
     */
    public Boolean getSuggestionPlayerEnabled() {
        return suggestionOptionPlayerEnabled == null || suggestionOptionPlayerEnabled;
    }

    public int getTotalDelayTimeCreditEpisode() {
        return totalDelayTimeCreditEpisode == null ? 8 : totalDelayTimeCreditEpisode;
    }

    public Boolean getUpdateAppPopUpOptionEnabled() {
        return updateAppPopUpOptionEnabled == null || updateAppPopUpOptionEnabled;
    }

    public Boolean getVisitedListEnabled() {
        return visitedListEnabled == null || visitedListEnabled;
    }

    public int getVitrinCount() {
        return vitrinCount == null ? 20 : vitrinCount;
    }

    public int getVitrinRowCount() {
        // The raw field is logged before the default is applied, so a missing key prints "null"
        // even though the method then returns 10.
        Log.d("RemoteConfig", "getVitrinRowCount: " + vitrinRowCount);
        return vitrinRowCount == null ? 10 : vitrinRowCount;
    }

    /**
     * This getter returns a primitive boolean that defaults to false: the share option counts as
     * disabled only when the server sends true.
     */
    public boolean isShareOptionDisabled() {
        return shareOptionDisabled != null && shareOptionDisabled;
    }

    public int getSliderDelayTime() {
        return sliderDelayTime == null ? 3 : sliderDelayTime;
    }

    /**
     * The ternary widens both branches to long, so an absent key gives 3000L.
     */
    public long getSplashDisplayTime() {
        return splashDisplayTime == null ? 3000 : splashDisplayTime;
    }

    /**
     * This flag defaults to false: the method reports not disabled unless the payload explicitly
     * sets subscriptionDisabled to true.
     */
    public boolean isSubscriptionDisabled() {
        return subscriptionDisabled != null && subscriptionDisabled;
    }

    /**
     * Despite the is-prefix, this returns a boxed Boolean; it defaults to true, like most flags
     * here.
     */
    public Boolean isFirstOptionalLogin() {
        return firstOptionalLogin == null || firstOptionalLogin;
    }

    /**
     * This defaults to true: a payload that omits forceLogin makes the method return true, and
     * only an explicit false turns it off.
     */
    public Boolean isForceLogin() {
        return forceLogin == null || forceLogin;
    }
}
