/*
 * Sends analytics events for user actions, playback, parental controls, sign-in and errors over
 * two channels: sendEvent hands an EventLog to Application.send, and AppMetrica.reportEvent
 * receives a Gson JSON string of an event model. Most public methods build one or both payloads
 * straight from their arguments. The content methods (view, play, like, share) all go through
 * reportContentEvent, which uses the event string to decide which AppMetrica event, if any, goes
 * out. Failed sends are caught and printed in most paths. The object holds no mutable state, so
 * the methods can be called in any order.
 */
package com.galsario.afarinak.tv.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.BannerData
import com.galsario.afarinak.tv.data.models.CheckNumber
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.LoginAppMetrica
import com.galsario.afarinak.tv.data.models.RegisterAppMetrica
import com.galsario.afarinak.tv.data.models.events.EventContentPlay
import com.galsario.afarinak.tv.data.models.events.EventContentView
import com.galsario.afarinak.tv.data.models.events.EventPageView
import com.galsario.afarinak.tv.data.models.events.EventParentalCodeCheck
import com.galsario.afarinak.tv.data.models.events.EventParentalControlEnabled
import com.galsario.afarinak.tv.data.models.events.EventParentalTimeAccess
import com.galsario.afarinak.tv.data.models.events.EventPushOpen
import com.galsario.afarinak.tv.data.models.events.EventWishStatus
import com.galsario.afarinak.tv.data.models.events.ExceptionLogData
import com.galsario.afarinak.tv.data.models.events.ParentalLogData
import com.galsario.afarinak.tv.data.models.events.SuggestionLogData
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.BaseActivity

import io.appmetrica.analytics.AppMetrica

import java.io.PrintWriter
import java.io.StringWriter

object Report {
    val TAG = "Report"

    /**
     * Drops the log without a word when Application.get() returns null, and prints any exception
     * from send instead of rethrowing it, so a failure here never reaches the caller.
     */
    private fun sendEvent(log: EventLog) {
        try {
            val application = Application.get()
            if (application != null) {
                application.send(log)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putBundleValue(param: String?) {
        val bundle = Bundle()
        bundle.putString("value", param)
    }


    /**
     * A recognised event string adds one AppMetrica event. For example, play passes
     * "content_play": the backend gets EventLog("content_play", id) and AppMetrica gets "Content
     * Play". "content_view" is the reverse case: it goes only to AppMetrica, and "content_share"
     * from share goes only to the backend.
     */
    private fun reportContentEvent(content: Content, event: String) {
        if ("content_view" != event)
            sendEvent(EventLog(event, content.id))
        putBundleValue(getTitle(content))
        if (event == "content_view") {
            // AppMetrica receives a content view as action "page_view" with value "Content_View".
            // screenView skips AppMetrica for a page named content_view, so this is the only
            // AppMetrica report for that case.
            val contentView = EventContentView(
                action = "page_view",
                name = getTitle(content),
                itemId = content.id,
                value = "Content_View"
            )
            AppMetrica.reportEvent(
                "Content View",
                Gson().toJson(contentView)
            )
            Log.i("amy_content_view", Gson().toJson(contentView))
        }
        if(event == "content_play"){
            val contentPlay = EventContentPlay(
                action = event,
                name = getTitle(content),
                itemId = content.id
            )
            AppMetrica.reportEvent(
                "Content Play",
                Gson().toJson(contentPlay)
            )
            Log.i("amy_content_play", Gson().toJson(contentPlay))
        }
        if(event == "content_add_wish_list"){
            val contentAddWish = EventWishStatus(
                action = event,
                name = getTitle(content),
                itemId = content.id
            )
            AppMetrica.reportEvent(
                "Add Wish List",
                Gson().toJson(contentAddWish)
            )
            Log.i("amy_add_wish", Gson().toJson(contentAddWish))
        }
        if(event == "content_remove_wish_list"){
            val contentRemoveWish = EventWishStatus(
                action = event,
                name = getTitle(content),
                itemId = content.id
            )
            AppMetrica.reportEvent(
                "Remove Wish List",
                Gson().toJson(contentRemoveWish)
            )
            Log.i("amy_remove_wish", Gson().toJson(contentRemoveWish))
        }
    }

    fun lastUsageDay() {
    }

    fun bazaarPaid() {
        putBundleValue(PrefManager.get()?.userNumber!!)
    }

    fun chargeLoginRequested(username: String) {
        putBundleValue(username)
    }

    fun chargePaymentConditions(packageCode: String?, username: String) {
        putBundleValue(username)
    }

    fun chargePlanSelected(plan: String) {
        putBundleValue(plan)
    }

    fun chargeSuccess(plan: String) {
        putBundleValue(plan)
    }

    fun chargeUnsuccessful(packageCode: String?, username: String) {
        putBundleValue(username)
    }

    /**
     * The same EventLog instance is sent to the backend and serialised for AppMetrica. The
     * AppMetrica call has its own catch, so an error there does not affect the backend send, which
     * has already happened.
     */
    fun click(value: String) {
        val eventLog = EventLog("click", null, value)
        sendEvent(eventLog)
        try {
            AppMetrica.reportEvent(
                "Click",
                Gson().toJson(eventLog)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The backend action stays "click", and the banner is attached to the log. Only the AppMetrica
     * name, "Click Banner", tells it apart from a plain click.
     */
    fun clickSlider(value: String, bannerData: BannerData) {
        val eventLog = EventLog("click", null, value, bannerData)
        sendEvent(eventLog)
        try {
            AppMetrica.reportEvent(
                "Click Banner",
                Gson().toJson(eventLog)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Like the other from/to reports in this object, from is the log's numeric argument and to
     * travels as SuggestionLogData.contentId.
     */
    fun closeNextEpisodeContentCompleted(from: Int, to: Int) {
        sendEvent(
            EventLog("close_next_episode_content_completed", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun closeNextEpisodeCredit(from: Int, to: Int) {
        sendEvent(
            EventLog("close_next_episode_credit", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    /**
     * The caller supplies the action name itself, so this log has no fixed event type.
     */
    fun downloadMobileAppInTv(action: String, data: Int?, value: String) {
        sendEvent(EventLog(action, data, value))
    }

    fun editNumber(phoneNumber: String?, username: String) {
        sendEvent(EventLog("edit_number", phoneNumber))
        putBundleValue(username)
    }

    /**
     * Reported under the action "enter_code". A null checkNumber and an empty state both produce a
     * null value.
     */
    fun enterNumber(statusCode: Int, checkNumber: CheckNumber?) {
        var state: String? = null
        if (checkNumber != null) {
            state = if (!TextUtils.isEmpty(checkNumber.state)) checkNumber.state else null
        }
        sendEvent(EventLog("enter_code", statusCode, state))
    }

    fun enterCode(activity: BaseActivity?, statusCode: Int) {
    }

    fun exception(t: Throwable, isCrashlyticsOnly: Boolean) {
        exception(t)
    }

    /**
     * The stack trace is printed into the StringWriter before sendEvent reads it. The throwable's
     * simple class name, such as IllegalStateException, is the log's argument. Any failure is
     * swallowed, so reporting an exception cannot raise another.
     */
    fun exception(t: Throwable) {
        try {
            StringWriter().use { stringWriter ->
                PrintWriter(stringWriter).use { printWriter ->
                    t.printStackTrace(printWriter)
                    sendEvent(
                        EventLog("exception", t.javaClass.simpleName)
                            .setData(
                                ExceptionLogData()
                                    .setMessage(t.message)
                                    .setStackTrace(stringWriter.toString())
                            )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Backend and AppMetrica get the same EventLog("first_run"). Only the AppMetrica call is
     * wrapped here, because sendEvent already catches its own errors.
     */
    fun firstRun() {
        val eventLog = EventLog("first_run")
        sendEvent(eventLog)
        putBundleValue("")
        try {
            AppMetrica.reportEvent(
                "First Run",
                Gson().toJson(eventLog)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun forceExit(activity: BaseActivity) {
        sendEvent(EventLog("force_exit", activity.screenName))
    }

    /**
     * Builds the title recursively, with the type matched case-insensitively. A series "X" gives
     * the remote series label + " X". A season "S1" under it gives "<label> X - S1", and an item
     * under that season appends " - " and its own title. A null parent adds " - title" after an
     * empty string. Any other type returns the bare title.
     */
    fun getTitle(c: Content?): String {
        if (c == null) return ""
        return if ("series".equals(
                c.type,
                ignoreCase = true
            )
        ) RemoteConfig.getRemoteString(R.string.text_series) + " " + c.title
        else if ("season".equals(c.type, ignoreCase = true) || "item".equals(
                c.type, ignoreCase = true
            )
        ) getTitle(c.parent) + " - " + c.title
        else c.title
    }

    /**
     * isLiked is compared with Boolean.TRUE, so a null value counts as not liked and reports a
     * wish-list removal.
     */
    fun like(content: Content) {
        reportContentEvent(
            content,
            if (java.lang.Boolean.TRUE == content.isLiked) "content_add_wish_list" else "content_remove_wish_list"
        )
    }

    fun init(context: Context?) {
    }


    /**
     * The backend always gets the status code. AppMetrica hears only about a 200 response, as
     * "successful login" with the username.
     */
    fun login(username: String, statusCode: Int) {
        sendEvent(EventLog("login", statusCode))
        if (statusCode == 200) {
            val loginAppMetrica = LoginAppMetrica(username = username)
            val tag = Gson().toJson(loginAppMetrica)
            Log.i("loginAppMetrica", tag)
            AppMetrica.reportEvent(
                "successful login",
                tag
            )
            putBundleValue(username)
        } else {
            putBundleValue(statusCode.toString())
        }
    }

    fun myketPaid() {
        putBundleValue(PrefManager.get()?.userNumber!!)
    }

    fun nextEpisodePlayedAuto(from: Int, to: Int) {
        sendEvent(
            EventLog("next_episode_played_auto", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun nextEpisodePlayedByIconClick(from: Int, to: Int) {
        sendEvent(
            EventLog("next_episode_played_by_icon_click", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun nextEpisodePlayedManualClick(from: Int, to: Int) {
        sendEvent(
            EventLog("next_episode_played_manual_click", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    /**
     * time is multiplied by 300 before both sends, so time 2 becomes "600". Only age 0 together
     * with time 0 counts as disabled; a non-zero value in either one reports
     * "parental_control_enabled". The backend action is "parental_enabled" in every case, carrying
     * ParentalLogData.toString().
     */
    fun parental(time: Int, age: Int) {
        time.toString()
        age.toString()
        try {
            sendEvent(
                EventLog(
                    "parental_enabled",
                    ParentalLogData(age, time * 5 * 60).toString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val parentalEnable: EventParentalControlEnabled
            if (age == 0 && time == 0)
                parentalEnable = EventParentalControlEnabled(
                    action = "parental_control_disabled",
                    time = "0",
                    age = "0"
                )
            else
                parentalEnable = EventParentalControlEnabled(
                    action = "parental_control_enabled",
                    time = "${time * 5 * 60}",
                    age = "$age"
                )
            AppMetrica.reportEvent(
                "Parental Enabled",
                Gson().toJson(parentalEnable)
            )
            Log.i("amy_parental_status", Gson().toJson(parentalEnable))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null code throws at the !! inside the second try and is caught there. In that case only
     * the backend event, with a null value, is sent.
     */
    fun parentalCodeCheck(parentalCode: String?) {

        try {
            sendEvent(
                EventLog(
                    "parental_code_check",
                    parentalCode
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val parentalCodeCheck = EventParentalCodeCheck(
                action = "parental_code_check",
                value = parentalCode!!
            )
            AppMetrica.reportEvent(
                "Parental Code Check",
                Gson().toJson(parentalCodeCheck)
            )
            Log.i("amy_parental_code_check", Gson().toJson(parentalCodeCheck))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The suppression is needed because the Log.i tag below is longer than the 23-character limit
     * that Android lint checks.
     */
    @SuppressLint("LongLogTag")
    fun parentalTimeAccess(timeAccess: String?) {

        try {
            sendEvent(
                EventLog(
                    "parental_time_access",
                    timeAccess
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val parentalTimeAccess = EventParentalTimeAccess(
                action = "parental_time_access",
                value = timeAccess!!
            )
            AppMetrica.reportEvent(
                "Parental Time Access",
                Gson().toJson(parentalTimeAccess)
            )
            Log.i("amy_parental_time_access", Gson().toJson(parentalTimeAccess))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play(content: Content) {
        reportContentEvent(content, "content_play")
    }

    fun previousEpisodePlayedByIconClick(from: Int, to: Int) {
        sendEvent(
            EventLog("previous_episode_played_by_icon_click", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    /**
     * No numeric argument is passed, so the content id is carried only in SuggestionLogData.
     */
    fun refreshContentPlayer(contentId: Int) {
        sendEvent(
            EventLog("refresh_content_player").setData(
                SuggestionLogData(contentId = contentId)
            )
        )
    }

    fun register(statusCode: Int) {
        sendEvent(EventLog("sign_up", statusCode))
    }

    fun resendCode(username: String) {
        putBundleValue(username)
    }

    fun resetPassword(statusCode: Int) {
        sendEvent(EventLog("reset_password", statusCode))
    }

    /**
     * The backend always receives the page and categoryId. AppMetrica is skipped when the page
     * equals "content_view", ignoring case, because reportContentEvent reports that case.
     */
    fun screenView(page: String, categoryId: Int?) {
        sendEvent(EventLog("page_view", categoryId, page))
        Log.i("MOX", "screenView: $page")
        if (!page.equals("content_view", true)) {
            try {
                val pageView = EventPageView(
                    action = "page_view",
                    itemId = categoryId,
                    value = page
                )
                AppMetrica.reportEvent(
                    "Page View",
                    Gson().toJson(pageView)
                )
                Log.i("amy_page_view", Gson().toJson(pageView))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only AppMetrica gets this event. A null title throws at !! inside the try, so nothing is
     * reported.
     */
    fun sendPushOpenEvent(campaignId: Int, campaignTitle: String?) {

        try {
            val eventPushOpen =
                EventPushOpen(pushId = campaignId, name = campaignTitle!!)
            AppMetrica.reportEvent(
                "Push Open",
                Gson().toJson(eventPushOpen)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUsername(username: String?) {
        if (TextUtils.isEmpty(username)) return
        username!!
    }

    fun share(content: Content) {
        reportContentEvent(content, "content_share")
    }

    fun skipUpdate() {
        sendEvent(EventLog("skip_update"))
    }

    fun suggestionClick(from: Int, to: Int) {
        sendEvent(
            EventLog("suggestion_click", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun suggestionClickContentCompleted(from: Int, to: Int) {
        sendEvent(
            EventLog("suggestion_click_content_completed", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun suggestionClickPlayerCredit(from: Int, to: Int) {
        sendEvent(
            EventLog("suggestion_click_player_credit", from)
                .setData(SuggestionLogData(contentId = to))
        )
    }

    fun suggestionClosePlayer(contentId: Int) {
        sendEvent(
            EventLog("suggestion_close_player").setData(
                SuggestionLogData(contentId = contentId)
            )
        )
    }

    fun trackEnterCode(username: String) {
        putBundleValue(username)
    }

    fun trackEnterNumber(username: String) {
        putBundleValue(username)
    }

    /**
     * No backend event is sent from here. Only a 200 response produces the AppMetrica "successful
     * sign up" event.
     */
    fun trackFormSubmit(username: String, statusCode: Int) {
        if (statusCode == 200) {
            putBundleValue(username)
            putBundleValue(username)
            val registerAppMetrica = RegisterAppMetrica(username = username)

            AppMetrica.reportEvent(
                "successful sign up",
                Gson().toJson(registerAppMetrica)
            )
        } else {
            putBundleValue(statusCode.toString())
        }
    }

    fun trackResetPassword() {
        putBundleValue("")
    }

    fun trackSetNewPassword(username: String) {
        putBundleValue(username)
        putBundleValue(username)
    }

    fun view(content: Content) {
        reportContentEvent(content, "content_view")
    }

    /**
     * The flag picks between two action names, "view_more" and "view_less", and both carry the
     * same category id.
     */
    fun viewMore(categoryId: Int?, more: Boolean) {
        sendEvent(
            EventLog(
                if (more) "view_more" else "view_less",
                categoryId
            )
        )
    }

}
