/*
 * Checks the error popups, the app-update popup and the TestPopUp screen by showing them in
 * Robolectric activities and pressing their buttons. The tests run the main looper by hand through
 * idle, so that fragment transactions from show, dismiss and clicks have taken effect before each
 * assertion. Popups come either from the app's own flows, such as a failed menu load or
 * ShowErrorPopup.setErrorPopup, or are built and shown directly. find and text read views from a
 * popup's dialog window, and a fragment tag that no longer resolves is the sign that a popup has
 * closed.
 */
package com.galsario.afarinak.tv

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galsario.afarinak.tv.data.models.UpdateAppPopUp
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.fragments.TestPopUp
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.ui.popUp.PopupUpdateApp
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.ShowErrorPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** The error and retry popups (J16), the app-update popup (J15) and the popup test screen (J17). */
class PopupsTest : AppTest() {

    /**
     * Runs every task queued on the main looper, which is where show and dismiss commits and
     * posted work take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun string(id: Int) = context.getString(id)

    /**
     * Searches the dialog's window rather than the fragment's view; the !! fails the test if the
     * dialog or the view is absent.
     */
    private fun DialogFragment.find(id: Int): View = dialog!!.findViewById(id)!!

    private fun DialogFragment.text(id: Int) = (find(id) as TextView).text.toString()

    @Test
    fun aServiceErrorOpensItsPopupAndItsButtonRetries() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // Gives the main page time to start before the server status is changed.
        runFor(1_000)
        // The load that menuItem2 starts meets this status and fails, and the popup is looked up
        // by activity.errorTag.
        server.setStatus(503)
        activity.menuBinding!!.menuItem2.performClick()

        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.errorTag) is PopupErrorServiceUnavailable }
        val popup = activity.supportFragmentManager.findFragmentByTag(activity.errorTag) as PopupErrorServiceUnavailable
        assertEquals(string(R.string.serviceUnavailableMessage), popup.binding!!.messageText.text.toString())
        // The status is reset before the retry, so the retried load is expected to fill the grid
        // and the popup to be gone. An adapter that is still null counts as size 0.
        server.setStatus(0)
        popup.binding!!.button.performClick()

        waitUntil { (activity.verticalGridFragment.adapter?.size() ?: 0) > 0 }
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.errorTag))
    }

    @Test
    fun theServiceRetryIsSkippedOnTheAccountPageButNotTheNetworkOne() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // Counts how many times the retry callback passed to setErrorPopup runs.
        var runs = 0
        // Shows one popup through setErrorPopup, presses its button, and checks that the popup
        // closed under its tag, whether or not the retry ran.
        fun press(type: String, tag: String) {
            val popup = if (type == "network") PopupInternetFragment() else PopupErrorServiceUnavailable()
            ShowErrorPopup.setErrorPopup({ runs++ }, type, "profile", 0, activity, tag, popup)
            idle()
            popup.find(R.id.button).performClick()
            idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
        }

        // With currentPageId 9, the service popup's button closes without retrying, but the
        // network popup's button still retries; with 0 the service retry runs as well, so runs
        // goes from 0 to 1 to 2.
        MainPageActivity.currentPageId = 9
        press("service", "first")
        assertEquals(0, runs)
        press("network", "second")
        assertEquals(1, runs)
        MainPageActivity.currentPageId = 0
        press("service", "third")
        assertEquals(2, runs)
    }

    @Test
    fun theDailyUpdatePopupShowsTheServersOfferAndItsButtonsAct() {
        // The remote configuration from the server is loaded before the main page starts; the test
        // then expects the page to show the update popup under "update_popup".
        RemoteConfig.load(ApiProvider.get().getRemoteConfig(null, null)!!.execute().body())
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()

        waitUntil { activity.supportFragmentManager.findFragmentByTag("update_popup") != null }
        val popup = activity.supportFragmentManager.findFragmentByTag("update_popup") as PopupUpdateApp
        // The title and description must match the server's offer exactly, and its list of changes
        // has two entries.
        assertEquals("نسخه‌ی تازه", popup.text(R.id.update_title))
        assertEquals("نسخه‌ی تازه‌ی برنامه آماده است.", popup.text(R.id.update_description))
        assertEquals(2, (popup.find(R.id.update_changes) as RecyclerView).adapter!!.itemCount)

        // second_button opens the offer's link with ACTION_VIEW and also closes the popup.
        popup.find(R.id.second_button).performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("sampleapp://sampleapp.example/update", opened.dataString)
        assertNull(activity.supportFragmentManager.findFragmentByTag("update_popup"))

        // cancel has no link of its own and close never has one: both only close the popup
        for (button in listOf(R.id.first_button, R.id.imageButton)) {
            // Each round builds a fresh popup from a new update response and shows it under
            // "again", because the previous round's popup was dismissed.
            val again = PopupUpdateApp(ApiProvider.get().getUpdateAppPopUp()!!.execute())
            again.show(activity.supportFragmentManager, "again")
            idle()
            again.find(button).performClick()
            idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("again"))
        }
        // Neither button started any activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theUpdateButtonClosesThePopupWhenNoAppOpensItsLink() {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // With this setting, Robolectric's startActivity throws ActivityNotFoundException for an
        // intent that nothing resolves, so the market link cannot open; the popup must still
        // close.
        shadowOf(context as Application).checkActivities(true)
        // The offer is built in the test, with only the id, title, button text and link set.
        val offer = UpdateAppPopUp(id = 2, showTitle = "نسخه‌ی تازه", btnOkText = "به‌روزرسانی", btnOkUrl = "market://details?id=com.galsario.afarinak.tv")
        val popup = PopupUpdateApp(Response.success(offer))
        popup.show(activity.supportFragmentManager, "offer")
        idle()

        popup.find(R.id.second_button).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("offer"))
    }

    @Test
    fun eachAreaOfTheTestScreenOpensItsPopup() {
        val screen = Robolectric.buildActivity(TestPopUp::class.java).setup().get()
        // Pairs each clickable area of the screen with the popup class it must open.
        val areas = listOf(
            R.id.login_msg_layout to PopupErrorDataSourceFragment::class.java,
            R.id.vod_content to PopupErrorResponseMediaFragment::class.java,
            R.id.error_layout to PopupErrorUnRecognisedMediaFragment::class.java,
            R.id.loading_layout to PopupInternetFragment::class.java,
            R.id.history_view_layout to PopupErrorLoginFragment::class.java,
            R.id.error_sync to PopupUpdateApp::class.java,
            R.id.error_connection to PopupErrorServiceUnavailable::class.java,
        )
        // Gives the message view and expected string for each error popup; PopupUpdateApp has no
        // entry, so for it the lookup returns null and the message check is skipped.
        val messages = mapOf(
            PopupErrorDataSourceFragment::class.java to (R.id.messageText to R.string.errorDataSource),
            PopupErrorResponseMediaFragment::class.java to (R.id.responseMediaMessageText to R.string.errorResponseMedia),
            PopupErrorUnRecognisedMediaFragment::class.java to (R.id.unrecognizedMediaMessageText to R.string.unRecognisedMedia),
            PopupInternetFragment::class.java to (R.id.internetMessageText to R.string.alertMessageInternetError),
            PopupErrorLoginFragment::class.java to (R.id.loginErrorMessageText to R.string.login_error_message),
            PopupErrorServiceUnavailable::class.java to (R.id.serviceUnavailableMessageText to R.string.serviceUnavailableMessage),
        )
        for ((area, kind) in areas) {
            screen.findViewById<View>(area)!!.performClick()
            idle()
            // single() requires exactly one fragment, so each earlier popup must be fully removed,
            // which the check at the end of the loop confirms.
            val popup = screen.supportFragmentManager.fragments.single() as DialogFragment
            assertEquals(kind, popup.javaClass)
            messages[kind]?.let { (view, text) -> assertEquals(string(text), popup.text(view)) }
            // with no retry given, a retry button only closes its popup
            val button = popup.dialog!!.findViewById<View>(R.id.button)
            // Popups that have no R.id.button are dismissed directly.
            if (button != null) button.performClick() else popup.dismiss()
            idle()
            assertEquals(0, screen.supportFragmentManager.fragments.size)
        }
    }
}
