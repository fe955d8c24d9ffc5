/*
 * Exercises MainPageActivity against the test server: the home rows and promotion banner, the side
 * menu's category, account and search items, cards that open details, the exit popup on back, the
 * service popup and its retry, and the update popup shown once a day. It also covers the install
 * notice the splash screen opens on a device that is not a TV. startMainPage waits until the row
 * adapter holds five items, which is how each test knows home has loaded. Much of the page's state
 * is read from companion fields such as currentPageId, statusHeader and BannerPresenter's slider
 * fields.
 */
package com.galsario.afarinak.tv

import android.app.Application
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ListRow
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.SliderItem
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.activities.SearchActivity
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupExitAppFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInstallMobileApp
import com.galsario.afarinak.tv.ui.popUp.PopupUpdateApp
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The main page (J3), its exit popup (J4) and the notice on a device that is not a TV (J2). */
class MainPageActivityTest : AppTest() {

    private fun startMainPage(): MainPageActivity {
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        // Five items: the row at index 0 plus the four titled rows that rowTitles reads; the first
        // load gets up to 30 seconds.
        waitUntil(30_000) { (activity.rowAdapter?.size() ?: 0) == 5 }
        return activity
    }

    /**
     * Header names of every row after index 0.
     */
    private fun rowTitles(activity: MainPageActivity) =
        (1 until activity.rowAdapter!!.size()).map { (activity.rowAdapter!!.get(it) as ListRow).headerItem.name }

    /**
     * Collects every view of the given type in this subtree, depth first; a matching view's own
     * children are not searched.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    @Test
    fun homeShowsThePromotionBannerAndTheVitrinRowsOfTheServer() {
        val activity = startMainPage()

        // The slider's items are polled for on their own, since the row count says nothing about
        // them.
        waitUntil { BannerPresenter.sliderAdapter?.count == 3 }
        assertTrue(activity.rowAdapter!!.get(0) is ListRow)
        assertEquals(listOf("تازه‌ها", "فیلم‌ها", "کودک", "رویدادها"), rowTitles(activity))
        val firstRow = (activity.rowAdapter!!.get(1) as ListRow).adapter
        // The first row's cards keep the order the server gives them.
        assertEquals(listOf(301, 401, 101, 302), (0 until firstRow.size()).map { (firstRow.get(it) as Content).id })

        // play opens the address of the promotion shown
        runFor(500)
        BannerPresenter.btnPlay!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The started intent is a plain view of the shown promotion's url.
        assertEquals(BannerPresenter.promotionList[BannerPresenter.sliderView!!.currentPagePosition].url, opened.dataString)
    }

    @Test
    fun aPromotionThatNoAppOpensLeavesThePageAsItWas() {
        val activity = startMainPage()
        waitUntil { BannerPresenter.sliderAdapter?.count == 3 }
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, and the page is expected to absorb it.
        shadowOf(context as Application).checkActivities(true)
        // A single promotion with an external https url is put in place, one that nothing in the
        // test app resolves.
        BannerPresenter.sliderAdapter!!.renewItems(mutableListOf(SliderItem("کوه سبز", "", "https://www.example.com/green-mountain")))

        BannerPresenter.btnPlay!!.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aCategoryTheServerCannotServeStopsItsSpinner() {
        val activity = startMainPage()
        // The failing status is set only after home has loaded, so only the category request
        // fails.
        server.setStatus(503)
        activity.menuBinding!!.menuItem3.performClick()

        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.errorTag) is PopupErrorServiceUnavailable }
        // Both spinners must be hidden once the error popup shows.
        assertEquals(View.GONE, activity.binding!!.loadingProgress.visibility)
        assertEquals(View.GONE, activity.binding!!.secondaryProgress.visibility)
    }

    @Test
    fun aMenuItemOpensItsCategoryGridAndTheNextPageLoadsAtItsLastRow() {
        // one row of five cards a page: the six events come in two pages, and the first page's
        // one row is already the last row of the grid
        RemoteConfig.load(ApiProvider.gson.fromJson("{\"settings\":{\"page_rows_count\":1}}", RemoteConfig::class.java))
        val activity = startMainPage()

        activity.menuBinding!!.menuItem3.performClick()
        // All six ids are waited for at once, so both pages have been fetched before this wait
        // ends.
        waitUntil { activity.categoriesAdapter?.size() == 6 }
        // currentPageId records the page of the chosen menu item, 7 for this category.
        assertEquals(7, MainPageActivity.currentPageId)
        assertTrue(activity.verticalGridFragment.isVisible)
        assertFalse(activity.rowsFragment.isVisible)
        assertEquals(listOf(701, 702, 703, 704, 705, 706), (0 until 6).map { (activity.categoriesAdapter!!.get(it) as Content).id })
        // the last page has come: the end of the grid asks for no more
        activity.verticalGridFragment.verticalGridView!!.selectedPosition = 5
        runFor(500)
        assertEquals(6, activity.categoriesAdapter!!.size())
        // With hasNextPage false after the second page, no request is made and the count stays
        // six.
        assertFalse(activity.hasNextPage)

        // menuItem6 brings home back, and the grid fragment is removed rather than hidden.
        activity.menuBinding!!.menuItem6.performClick()
        waitUntil { (activity.rowAdapter?.size() ?: 0) == 5 && activity.rowsFragment.isVisible }
        assertFalse(activity.verticalGridFragment.isAdded)
    }

    @Test
    fun aCardOpensTheDetailsOfItsContent() {
        val activity = startMainPage()
        // Time for the rows to bind their cards to views.
        runFor(500)

        // The first ImageCardViewCustom in the rows view, depth first.
        val card = activity.rowsFragment.requireView().find(ImageCardViewCustom::class.java).first()
        card.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        // The cast throws if the extra is missing or not a Content; nothing more about the card is
        // checked.
        assertNotNull(next.getSerializableExtra("Movie") as Content)
    }

    @Test
    fun backAsksBeforeLeavingAndOnlyConfirmingFinishesTheApp() {
        val activity = startMainPage()

        // A full key press, down then up, is sent through dispatchKeyEvent as a remote's back key
        // would send it.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        runFor(200)
        // The popup is found by the tag "exit_app"; the cast fails if back showed something else.
        var popup = activity.supportFragmentManager.findFragmentByTag("exit_app") as PopupExitAppFragment
        popup.binding!!.cancelButton.performClick()
        runFor(200)
        // Cancel removes the popup and leaves the activity running.
        assertNull(activity.supportFragmentManager.findFragmentByTag("exit_app"))
        assertFalse(activity.isFinishing)

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        runFor(200)
        popup = activity.supportFragmentManager.findFragmentByTag("exit_app") as PopupExitAppFragment
        popup.binding!!.confirmButton.performClick()
        // Only confirm finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeviceThatIsNoTvGetsTheInstallNoticeWhoseButtonOpensTheMainPage() {
        val uiModeManager = context.getSystemService(UiModeManager::class.java)
        // A normal UI mode makes the splash screen treat the device as not a TV.
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        val notice = shadowOf(splash).nextStartedActivity
        assertEquals(PopupInstallMobileApp::class.java.name, notice.component!!.className)
        // The notice is itself an activity, built from the intent the splash screen started.
        val page = Robolectric.buildActivity(PopupInstallMobileApp::class.java, notice).setup().get()
        page.binding!!.installButton.performClick()
        assertEquals(MainPageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMenuFoldsToItsIconsWhenFocusLeavesItAndOpensWhenItComesBack() {
        val activity = startMainPage()
        val menu = activity.menuBinding!!
        // The menu is still shown after 5.5 seconds with no input.
        runFor(5_500)
        assertEquals(View.VISIBLE, menu.root.visibility)

        activity.rowsFragment.requireView().find(ImageCardViewCustom::class.java).first().requestFocus()
        runFor(200)
        // statusHeader is a companion field, so it holds whatever the last focus change set.
        assertEquals(MainPageActivity.StatusHeader.HIDE, MainPageActivity.statusHeader)
        // Folded, the labels are emptied and only the icons remain.
        assertEquals("", menu.menuLabel6.text.toString())

        menu.menuItem6.requestFocus()
        runFor(200)
        assertEquals(MainPageActivity.StatusHeader.SHOW, MainPageActivity.statusHeader)
        // Focus back on the menu restores each label's string.
        assertEquals(context.getString(R.string.menu_reseaux), menu.menuLabel6.text.toString())
    }

    @Test
    fun theAccountItemShowsTheLoginPageInPlaceOfTheRows() {
        val activity = startMainPage()

        activity.menuBinding!!.menuItem1.performClick()
        assertEquals(9, MainPageActivity.currentPageId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("login_fragment_tag")!!.isVisible)
        // The login fragment takes the place of the rows fragment, which is removed rather than
        // hidden.
        assertFalse(activity.rowsFragment.isAdded)
    }

    @Test
    fun theSearchItemOpensTheSearchScreen() {
        val activity = startMainPage()

        activity.menuBinding!!.menuItem5.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(-1, MainPageActivity.currentPageId)
    }

    @Test
    fun aServerThatCannotServeGetsTheServicePopupWhoseRetryLoadsHome() {
        // Set before the activity starts, so the very first home load fails.
        server.setStatus(503)
        val activity = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.errorTag) != null }
        val popup = activity.supportFragmentManager.findFragmentByTag(activity.errorTag)
        assertTrue(popup is PopupErrorServiceUnavailable)

        // Restoring the status before the click lets the retry load home.
        server.setStatus(0)
        (popup as PopupErrorServiceUnavailable).binding!!.button.performClick()
        waitUntil { (activity.rowAdapter?.size() ?: 0) == 5 }
        assertEquals(listOf("تازه‌ها", "فیلم‌ها", "کودک", "رویدادها"), rowTitles(activity))
    }

    @Test
    fun theUpdatePopupShowsOnceADay() {
        val first = startMainPage()
        // The first start shows the update popup under the tag "update_popup".
        waitUntil { first.supportFragmentManager.findFragmentByTag("update_popup") != null }
        assertTrue(first.supportFragmentManager.findFragmentByTag("update_popup") is PopupUpdateApp)

        val second = startMainPage()
        // The second start, straight after the first, gets a second to show the popup and must
        // not.
        runFor(1_000)
        assertNull(second.supportFragmentManager.findFragmentByTag("update_popup"))
    }
}
