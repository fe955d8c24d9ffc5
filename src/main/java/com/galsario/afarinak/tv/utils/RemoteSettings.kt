/*
 * Holds remote configuration values that Gson fills by reflection from JSON into private nullable
 * fields. Each getter returns the server value when present and a hard-coded default when the key
 * was missing or null. So most getters declare nullable return types but never return null.
 * Instances implement Serializable and keep no other state, so getters can be called in any order
 * and have no side effects except the log line in getVitrinRowCount.
 */
package com.galsario.afarinak.tv.utils

import android.util.Log
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * There are no setters, so after construction the fields change only through reflection such as
 * Gson or Java deserialization, and every getter reads the same snapshot.
 */
class RemoteSettings : Serializable {

    @Expose
    private var isSubscriptionDisabled: Boolean? = null

    @Expose
    private var isShareOptionDisabled: Boolean? = null

    @Expose
    private var sliderDelayTime: Int? = null

    @Expose
    private var aboutUsEnabled: Boolean? = null

    @Expose
    private var faqEnabled: Boolean? = null

    @Expose
    private var contactUsEnabled: Boolean? = null

    @Expose
    private var privacyEnabled: Boolean? = null

    @Expose
    private var snackBarDuration: Int? = null

    @Expose
    private var jumpOption: String? = null

    @Expose
    private var autoPlayNextEpisode: String? = null

    @Expose
    private var updateAppPopUpOptionEnabled: Boolean? = null

    @Expose
    private var qualityConfig: String? = null

    @Expose
    private var suggestionOptionPlayerEnabled: Boolean? = null

    @Expose
    private var activityDeviceEnabled: Boolean? = null

    @Expose
    private var activityLastStreamEnabled: Boolean? = null

    @Expose
    private var languageConfig : String ? = null

    /**
     * downloadDayLimit and downloadLimit default very differently: 1000000 versus 10, so an absent
     * day limit is effectively no cap while the other stays small.
     */
    @Expose
    private var downloadDayLimit : Int? = null

    @Expose
    private var downloadLimit : Int? = null

    @Expose
    private var downloadLoggedOut : String? = null

    @Expose
    private var downloadNotCharged : String? = null

    @Expose
    private var downloadCharged : String? = null

    @Expose
    private var downloadConfig : String? = null

    @Expose
    private var subtitleConfig : String? = null

    @Expose
    private var playbackSpeedConfig : String? = null

    @Expose
    private var resizeOption : String? = null

    @Expose
    private var dorsaIntroEnabled : Boolean? = null

    @Expose
    private var dorsaAppCode : String? = null

    @Expose
    private var dorsaProductCode : String? = null

    @Expose
    private var dorsaIrancellSku : String? = null

    @Expose
    private var dorsaMciPrice : Int? = null

    @Expose
    private var dorsaIrancellPrice : Int? = null

    @Expose
    private var qualityCharged : String? = null

    @Expose
    private var qualityNotCharged : String? = null

    @Expose
    private var qualityNotLoggedin : String? = null

    @Expose
    private var vitrinRowCount : Int? = null

    @Expose
    private var vitrinCount : Int? = null

    @Expose
    private var pageRowsCount : Int? = null

    @Expose
    private var visitedListEnabled : Boolean? = null

    @Expose
    private var favoritesEnabled : Boolean? = null

    @Expose
    private var miracastConfig : String? = null

    @Expose
    private var autoReplayConfig : String? = null

    @Expose
    private var adOptionEnabled : Boolean? = null

    @Expose
    private var giftEnabled : Boolean? = null

    @Expose
    private var raceEnabled : Boolean? = null

    @Expose
    private var paperEnabled : Boolean? = null

    @Expose
    private var penEnabled : Boolean? = null

    @Expose
    private var flashEnabled : Boolean? = null

    @Expose
    private var starEnabled : Boolean? = null

    @Expose
    private var exitEnabled : Boolean? = null

    @Expose
    private var pushInterval: Int? = null

    /**
     * This is the only Long field, so the JSON number must fit a Long, and its getter returns Long
     * rather than Int.
     */
    @Expose
    private var splashDisplayTime: Long? = null

    @Expose
    private var totalDelayTimeCreditEpisode: Int? = null

    @Expose
    private var episodesConfig: String? = null

    @Expose
    private var poolakeyBazaarEnabled: Boolean? = null

    @Expose
    private var offlineGalleryEnabled: Boolean? = null

    @Expose
    private var isFirstOptionalLogin : Boolean? = null

    @Expose
    private var isForceLogin : Boolean? = null

    @Expose
    private var pointOptionEnabled : Boolean? = null

    /**
     * These four player buffer values are passed through without range checks, so the server can
     * send a minimum larger than the maximum or a negative value.
     */
    @Expose
    private var playerBufferPlaybackMs: Int? = null

    @Expose
    private var playerBufferPlaybackAfterRebufferMs: Int? = null

    @Expose
    private var playerMinBufferMs: Int? = null

    @Expose
    private var playerMaxBufferMs: Int? = null

    /**
     * The charged and not-charged quality-bar groups have identical defaults, so the two bars look
     * different only when the server sends different values.
     */
    @Expose
    private var playerQualityBarOpacity: Int? = null

    @Expose
    private var playerQualityBarDelayTime: Int? = null

    @Expose
    private var playerQualityBarTextColor: String? = null

    @Expose
    private var playerQualityBarTextSize: Int? = null

    @Expose
    private var playerQualityBarBackgroundColor: String? = null

    @Expose
    private var playerQualityBarNotChargedOpacity: Int? = null

    @Expose
    private var playerQualityBarNotChargedDelayTime: Int? = null

    @Expose
    private var playerQualityBarNotChargedTextColor: String? = null

    @Expose
    private var playerQualityBarNotChargedTextSize: Int? = null

    @Expose
    private var playerQualityBarNotChargedBackgroundColor: String? = null

    @Expose
    private var parentalAccessTimeout: Int? = null

    @Expose
    private var parentalEnabled: Boolean? = null

    @Expose
    private var parentalFabOptionEnabled: Boolean? = null

    /**
     * The Boolean getters below mostly default to true, which turns a feature on when its key is
     * absent. Only isShareOptionDisabled, isSubscriptionDisabled, getActivityLastStreamEnabled and
     * getExitEnabled default to false.
     */
    fun getParentalEnabled(): Boolean? = parentalEnabled ?: true

    fun getParentalAccessTimeout(): Int? = parentalAccessTimeout ?: 10

    fun getParentalFabOptionEnabled(): Boolean? = parentalFabOptionEnabled ?: true

    /**
     * The color strings are returned as given, with no format check, so a malformed server color
     * reaches the caller unchanged.
     */
    fun getPlayerQualityBarBackgroundColor(): String? = playerQualityBarBackgroundColor ?: "#99000000"

    fun getPlayerQualityBarDelayTime(): Int? = playerQualityBarDelayTime ?: 5

    fun getPlayerQualityBarOpacity(): Int? = playerQualityBarOpacity ?: 100

    fun getPlayerQualityBarTextColor(): String? = playerQualityBarTextColor ?: "#FFFFFF"

    fun getPlayerQualityBarTextSize(): Int? = playerQualityBarTextSize ?: 14

    fun getPlayerQualityBarNotChargedBackgroundColor(): String? = playerQualityBarNotChargedBackgroundColor ?: "#99000000"

    fun getPlayerQualityBarNotChargedDelayTime(): Int? = playerQualityBarNotChargedDelayTime ?: 5

    fun getPlayerQualityBarNotChargedOpacity(): Int? = playerQualityBarNotChargedOpacity ?: 100

    fun getPlayerQualityBarNotChargedTextColor(): String? = playerQualityBarNotChargedTextColor ?: "#FFFFFF"

    fun getPlayerQualityBarNotChargedTextSize(): Int? = playerQualityBarNotChargedTextSize ?: 14

    fun getPointOptionEnabled(): Boolean? = pointOptionEnabled ?: true

    /**
     * The field and this function share a name. The field is private, so Kotlin generates no
     * accessor for it. Inside the body, the bare name refers to the field, not to a recursive
     * call.
     */
    fun isFirstOptionalLogin(): Boolean? = isFirstOptionalLogin ?: true

    fun isForceLogin(): Boolean? = isForceLogin ?: true

    fun getOfflineGalleryEnabled(): Boolean? = offlineGalleryEnabled ?: true

    fun getPoolakeyBazaarEnabled(): Boolean? = poolakeyBazaarEnabled ?: true

    fun getTotalDelayTimeCreditEpisode(): Int? = totalDelayTimeCreditEpisode ?: 8

    fun getAboutUsEnabled(): Boolean? = aboutUsEnabled ?: true

    fun getFaqEnabled(): Boolean? = faqEnabled ?: true

    fun getContactUsEnabled(): Boolean? = contactUsEnabled ?: true

    fun getPrivacyEnabled(): Boolean? = privacyEnabled ?: true

    fun getUpdateAppPopUpOptionEnabled(): Boolean? = updateAppPopUpOptionEnabled ?: true

    /**
     * An explicit false from the server is kept, because the elvis operator replaces only null;
     * for example, false stays false rather than becoming the default.
     */
    fun isShareOptionDisabled(): Boolean? = isShareOptionDisabled ?: false

    fun isSubscriptionDisabled(): Boolean? = isSubscriptionDisabled ?: false
    fun getSliderDelayTime(): Int? = sliderDelayTime ?: 3

    /**
     * The return type is inferred, so this returns a non-null Int, unlike the getters declared as
     * Int?; 5000 is used when the field is null.
     */
    fun getDurationSnackBar() = snackBarDuration ?: 5000

    /**
     * Mode strings such as "enable", "remove", "locked", "login" and "payment" are returned
     * verbatim. An unknown value from the server is not validated or mapped back to the default,
     * so callers see it as sent.
     */
    fun getQualityConfig(): String? = qualityConfig ?: "enable"

    /**
     * This is also inferred as a non-null Boolean, because the default true removes the null case.
     */
    fun getSuggestionPlayerEnabled()  = suggestionOptionPlayerEnabled ?: true

    fun getActivityDeviceEnabled(): Boolean? = activityDeviceEnabled ?: true

    fun getActivityLastStreamEnabled(): Boolean? = activityLastStreamEnabled ?: false

    fun getLanguageConfig(): String? = languageConfig ?: "enable"

    fun getDownloadDayLimit(): Int? = downloadDayLimit ?: 1000000

    fun getDownloadLimit(): Int? = downloadLimit ?: 10

    /**
     * The three download getters split by user state. With nothing sent, a logged-out user gets
     * "login", a not-charged user gets "payment", and a charged user gets "enable".
     */
    fun getDownloadLoggedOut(): String? = downloadLoggedOut ?: "login"

    fun getDownloadNotCharged(): String? = downloadNotCharged ?: "payment"

    fun getDownloadCharged(): String? = downloadCharged ?: "enable"

    fun getDownloadConfig(): String? = downloadConfig ?: "enable"

    fun getSubtitleConfig(): String? = subtitleConfig ?: "enable"

    fun getPlaybackSpeedConfig(): String? = playbackSpeedConfig ?: "enable"

    fun getResizeOption(): String? = resizeOption ?: "enable"

    fun getDorsaAppCode(): String? = dorsaAppCode ?: "201"

    fun getDorsaProductCode(): String? = dorsaProductCode ?: "afarinak500"

    fun getDorsaIrancellSku(): String? = dorsaIrancellSku ?: "afarinakdorsa"

    fun getDorsaMciPrice(): Int? = dorsaMciPrice ?: 500

    fun getDorsaIrancellPrice(): Int? = dorsaIrancellPrice ?: 300

    fun getDorsaIntroEnabled(): Boolean? = dorsaIntroEnabled ?: true

    /**
     * Unlike most mode strings, this defaults to "remove", as do getMiracastConfig and
     * getEpisodesConfig.
     */
    fun getAutoPlayNextEpisode(): String? = autoPlayNextEpisode ?: "remove"

    fun getQualityCharged(): String? = qualityCharged ?: "enable"

    fun getQualityNotCharged(): String? = qualityNotCharged ?: "locked"

    fun getQualityNotLoggedin(): String? = qualityNotLoggedin ?: "locked"

    /**
     * Only this getter has a block body, because it logs before applying the default.
     */
    fun getVitrinRowCount() :Int? {
        // The log prints the raw field, so a missing key logs "getVitrinRowCount: null" while the
        // method still returns 10.
        Log.d("RemoteConfig", "getVitrinRowCount: ${vitrinRowCount}")
        return vitrinRowCount ?: 10
    }
    /**
     * Together with getVitrinRowCount and getPageRowsCount, the defaults are 10, 20 and 5; none is
     * checked for zero or negative server values.
     */
    fun getVitrinCount(): Int? = vitrinCount ?: 20
    fun getPageRowsCount(): Int? = pageRowsCount ?: 5

    fun getVisitedListEnabled(): Boolean? = visitedListEnabled ?: true

    fun getFavoritesEnabled(): Boolean? = favoritesEnabled ?: true

    fun getMiracastConfig(): String? = miracastConfig ?: "remove"

    fun getAutoReplayConfig(): String? = autoReplayConfig ?: "enable"

    fun getAdOptionEnabled(): Boolean?  = adOptionEnabled ?: true

    fun getGiftEnabled(): Boolean?  = giftEnabled ?: true

    fun getPaperEnabled(): Boolean?  = paperEnabled ?: true

    fun getPenEnabled(): Boolean?  = penEnabled ?: true

    fun getFlashEnabled(): Boolean?  = flashEnabled ?: true

    fun getStarEnabled(): Boolean?  = starEnabled ?: true

    /**
     * Exit defaults to false, unlike the other option flags around it, so it stays off unless the
     * server sends true.
     */
    fun getExitEnabled(): Boolean?  = exitEnabled ?: false

    fun getJumpOption (): String? = jumpOption ?: "enable"


    /**
     * The default is 3600, and any server integer, including zero, replaces it unchanged.
     */
    fun getPushInterval(): Int? = pushInterval ?: 3600

    /**
     * The default is written as 3000L so that the elvis expression keeps the Long type of the
     * field.
     */
    fun getSplashDisplayTime(): Long? = splashDisplayTime ?: 3000L

    fun getEpisodesConfig(): String? = episodesConfig ?: "remove"

    /**
     * With no server values, playback uses 2500 and after-rebuffer uses 5000, so the
     * after-rebuffer value is twice the initial one by default.
     */
    fun getPlayerBufferPlaybackMs(): Int? = playerBufferPlaybackMs ?: 2500

    fun getPlayerBufferPlaybackAfterRebufferMs(): Int? = playerBufferPlaybackAfterRebufferMs ?: 5000


    /**
     * The minimum and maximum defaults are both 50000, so they are equal unless the server
     * overrides one of them.
     */
    fun getPlayerMinBufferMs(): Int? = playerMinBufferMs ?: 50000


    fun getPlayerMaxBufferMs(): Int? = playerMaxBufferMs ?: 50000

}
