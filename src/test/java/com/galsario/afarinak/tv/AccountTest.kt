/*
 * Robolectric tests that press MainPageActivity's account item and check the login and profile
 * pages against the server and helpers of AppTest. Each test opens the page through
 * openAccountPage and acts on bound views. It then polls with waitUntil or lets time pass with
 * runFor, and asserts on the views, the saved preferences and the requests the server received
 * under each name. signIn stores a token first when a test needs the profile page.
 */
package com.galsario.afarinak.tv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.fragments.LoginFragment
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment
import com.galsario.afarinak.tv.ui.popUp.PopupExitFragment
import com.galsario.afarinak.tv.utils.PrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account page of the main page: login (J13) and profile with charge state and logout (J14). */
class AccountTest : AppTest() {
    private val user = "09120000001"

    /** The main page with its account item pressed. */
    private fun openAccountPage(): MainPageActivity {
        // setup() takes the activity through create, start and resume before the menu click.
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        activity.menuBinding!!.menuItem1.performClick()
        // Runs the main looper's queued work, so the fragment transaction from the click is done
        // before a page is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The non-null cast throws when the login fragment is absent.
     */
    private fun MainPageActivity.loginPage() =
        supportFragmentManager.findFragmentByTag("login_fragment_tag") as LoginFragment

    /**
     * Nullable cast, so waitUntil can poll before the profile fragment has been added.
     */
    private fun MainPageActivity.profilePage() =
        supportFragmentManager.findFragmentByTag("profileFragmentTag") as ProfileFragment?

    private fun LoginFragment.enter(number: String, password: String) {
        binding!!.usernameInput.setText(number)
        binding!!.passwordInput.setText(password)
        binding!!.loginButton.performClick()
    }

    private fun string(id: Int) = context.getString(id)

    private fun signIn() {
        // Logs in synchronously through the API with the password the other tests enter
        // successfully, then saves the token and number, so the page opens signed in.
        PrefManager.get()!!.token = ApiProvider.get().login(user, "1234")!!.execute().body()!!.token
        PrefManager.get()!!.userNumber = user
    }

    @Test
    fun loginShowsTheProfileAndLogoutReturnsToLogin() {
        val activity = openAccountPage()
        // ten digits get their leading 0
        activity.loginPage().enter("9120000001", "1234")

        waitUntil { activity.profilePage()?.binding?.statusText?.text == user }
        assertTrue(PrefManager.get()!!.isAuthorized)

        // Pressing infoLayout opens the logout confirm popup in the activity's fragment manager.
        activity.profilePage()!!.binding!!.infoLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<PopupExitFragment>().single()
        confirm.binding!!.confirmButton.performClick()

        assertNull(PrefManager.get()!!.token)
        // Logout starts MainPageActivity again.
        assertEquals(MainPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Waits for the request the server records under "device" after logout.
        waitUntil { server.received("device").isNotEmpty() }
        val again = openAccountPage()
        assertTrue(again.loginPage().isAdded)
    }

    @Test
    fun theNumberIsCheckedBeforeAnyRequest() {
        val login = openAccountPage().loginPage()
        val message = login.binding!!.titleText

        login.enter("", "1234")
        assertEquals(string(R.string.phone_number_empty), message.text.toString())
        assertEquals(View.VISIBLE, message.visibility)
        // A ten-digit number, a number that does not start with 0 and a twelve-digit number each
        // get the same message.
        for (wrong in listOf("0912000000", "19120000001", "091200000012")) {
            login.enter(wrong, "1234")
            assertEquals(wrong, string(R.string.phone_number_not_valid), message.text.toString())
        }
        // Half a second with no check_number request shows that these checks run on the device
        // alone.
        runFor(500)
        assertTrue(server.received("check_number").isEmpty())
    }

    @Test
    fun thePasswordMustHaveFourToFifteenCharacters() {
        val login = openAccountPage().loginPage()
        val message = login.binding!!.subtitleText

        login.enter(user, "")
        // An empty password still sends check_number, so the number goes to the server before the
        // password is checked.
        waitUntil { server.received("check_number").size == 1 }
        waitUntil { message.text.toString() == string(R.string.password_empty) }
        login.enter(user, "123")
        waitUntil { message.text.toString() == string(R.string.password_not_valid) }
        // Sixteen characters, one over the limit of fifteen.
        login.enter(user, "1234567890123456")
        // The third check_number shows that the third entry was handled; runFor gives any message
        // change time to appear.
        waitUntil { server.received("check_number").size == 3 }
        runFor(500)
        assertEquals(string(R.string.password_not_valid), message.text.toString())
        // None of the three entries reached the login request.
        assertTrue(server.received("login").isEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorPopup() {
        val login = openAccountPage().loginPage()
        login.enter(user, "9999")

        // The popup is added to the login fragment's child fragment manager, not to the
        // activity's.
        waitUntil { login.childFragmentManager.fragments.any { it is PopupErrorLoginFragment } }
        val popup = login.childFragmentManager.fragments.filterIsInstance<PopupErrorLoginFragment>().single()
        assertEquals(string(R.string.login_error_message), popup.binding!!.messageText.text.toString())
        assertNull(PrefManager.get()!!.token)
    }

    @Test
    fun aServiceErrorOnLoginShowsTheApiErrorToast() {
        val login = openAccountPage().loginPage()
        // The server answers 503 only from this point on, after a second of page startup.
        runFor(1_000)
        server.setStatus(503)
        // Clears earlier toasts, so the awaited toast comes from this login.
        ShadowToast.reset()
        login.enter(user, "1234")
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.api_error) }
        assertNull(PrefManager.get()!!.token)
    }

    @Test
    fun aRefusalWhileSignedOutStillChecksThePassword() {
        val login = openAccountPage().loginPage()
        runFor(1_000)
        server.setStatus(401)
        login.enter(user, "123")

        // The 401 does not stop the local password check.
        waitUntil { login.binding!!.subtitleText.text.toString() == string(R.string.password_not_valid) }
    }

    @Test
    fun theLogoutConfirmOfARecreatedPageClosesAndTheProfileStays() {
        signIn()
        val controller = Robolectric.buildActivity(MainPageActivity::class.java).setup()
        controller.get().menuBinding!!.menuItem1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { controller.get().profilePage()?.binding?.headerLayout?.visibility == View.VISIBLE }
        controller.get().profilePage()!!.binding!!.infoLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The confirm popup is open when the activity is recreated.
        controller.recreate()
        runFor(500)
        // After recreation no confirm popup has come back, and the user is still signed in.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is PopupExitFragment })
        assertTrue(PrefManager.get()!!.isAuthorized)
    }

    @Test
    fun showPasswordAndKeys() {
        val binding = openAccountPage().loginPage().binding!!

        binding.rememberCheckBox.isChecked = true
        // Checking the box and then unchecking it switches the password field between two fixed
        // input types.
        assertEquals(145, binding.passwordInput.inputType)
        binding.rememberCheckBox.isChecked = false
        assertEquals(129, binding.passwordInput.inputType)

        binding.loginButton.requestFocus()
        // D-pad right from the login button moves focus to the number field.
        binding.loginButton.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(binding.usernameInput.isFocused)
    }

    @Test
    fun anUnpaidUserGetsTheBuyPlanBoxAndItsPanel() {
        signIn()
        val activity = openAccountPage()
        waitUntil { activity.profilePage()?.binding?.headerLayout?.visibility == View.VISIBLE }
        val binding = activity.profilePage()!!.binding!!
        assertEquals(View.GONE, binding.detailsLayout.visibility)
        // The name line shows a fixed text rather than a resource string.
        assertEquals("اشتراک فعالی ندارید", binding.nameText.text.toString())
        assertEquals(string(R.string.buy_plan), binding.editButton.text.toString())

        binding.editButton.performClick()
        assertEquals(View.VISIBLE, binding.chargeLayout.visibility)
        assertEquals(View.GONE, binding.infoLayout.visibility)
        // The charge message is shown with its square brackets removed.
        assertEquals(string(R.string.charge_message).replace("[", "").replace("]", ""), binding.chargeMessage.text.toString())
        binding.closeChargeButton.performClick()
        assertEquals(View.GONE, binding.chargeLayout.visibility)
        assertEquals(View.VISIBLE, binding.infoLayout.visibility)
    }

    @Test
    fun aChargedUserGetsTheDaysLeftBox() {
        server.setCharged(user, true)
        try {
            signIn()
            val activity = openAccountPage()
            waitUntil { activity.profilePage()?.binding?.detailsLayout?.visibility == View.VISIBLE }
            val binding = activity.profilePage()!!.binding!!
            assertEquals(View.GONE, binding.headerLayout.visibility)
            assertEquals(string(R.string.daysLeftString), binding.bioText.text.toString())
            assertEquals(string(R.string.extend_service), binding.logoutButton.text.toString())
            assertEquals("اشتراک شما فعال است", binding.emailText.text.toString())
        } finally {
            server.setCharged(user, false)
        }
    }
}
