/*
 * Drives DetailsActivity on a landscape TV-sized screen against the test server. openCard starts
 * it the way the main page does, and detailsOf waits for the VideoDetailsFragment in detailsFrame.
 * views, texts, rows and click search the fragment's view tree and adapters, so the tests can
 * assert on shown text rather than view ids. The tests cover a movie's overview and suggestions,
 * starting the player, a series' season rows, content refused with Forbidden, and the offline
 * popup's retry.
 */
package com.galsario.afarinak.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRow
import apistub.ApiServer
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The qualifiers give a 960 by 540 dp landscape extra-high-density screen, so the leanback layouts
 * inflate at a TV-like size.
 */
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class DetailsActivityTest : AppTest() {

    /** Opens the details of a card as the main page does, through DetailsActivity.startContentActivity. */
    private fun openCard(id: Int, title: String): DetailsActivity {
        // A plain Activity is enough as the caller, since only the intents it starts are read.
        val mainPage = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailsActivity.startContentActivity(mainPage, Content(id = id, title = title))
        // Every started intent is drained and the first aimed at DetailsActivity is used, so any
        // other start does not matter; first throws if there is none.
        val intent = generateSequence { shadowOf(mainPage).nextStartedActivity }.toList()
            .first { it.component!!.className == DetailsActivity::class.java.name }
        return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
    }

    private fun detailsOf(activity: DetailsActivity): VideoDetailsFragment {
        // The fragment is added only after the activity has its content, so it is polled for.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.detailsFrame) != null }
        return activity.supportFragmentManager.findFragmentById(R.id.detailsFrame) as VideoDetailsFragment
    }

    /**
     * Depth-first walk that lists a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(fragment: VideoDetailsFragment) = views(fragment.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Index 0 of the adapter is the DetailsOverviewRow, so rows start at 1; each ListRow maps its
     * header name to its cards' titles, and a duplicated header name keeps only the last row.
     */
    private fun rows(fragment: VideoDetailsFragment) = (1 until fragment.rowsAdapter!!.size())
        .map { fragment.rowsAdapter!!.get(it) as ListRow }
        .associate { row -> row.headerItem.name to (0 until row.adapter.size()).map { (row.adapter.get(it) as Content).title } }

    /**
     * Clicks the first TextView whose text matches exactly; throws NoSuchElementException if none
     * does.
     */
    private fun click(fragment: VideoDetailsFragment, text: String) =
        views(fragment.requireView()).first { it is TextView && it.text.toString() == text }.performClick()

    @Test
    fun aCardShowsItsDescriptionActionsAndSuggestionsAndASuggestionOpensItsDetails() {
        val activity = openCard(301, "کوه سبز")
        val fragment = detailsOf(activity)
        // Rows and texts are read again on each poll, so the wait ends only when the suggestions
        // and the title have both arrived.
        waitUntil { rows(fragment).isNotEmpty() && texts(fragment).contains("کوه سبز") }

        assertTrue(texts(fragment).containsAll(listOf("کوه سبز", "4.2", "+12 سال ", "پخش ویدیو", "بازگشت به فهرست")))
        val suggestions = rows(fragment).getValue("ممکن است این را هم دوست داشته باشید...")
        assertEquals("شب آبی", suggestions.first())

        // Selecting adapter position 1 and letting 500 ms pass gives the row time to bind its
        // cards to views before one is searched for.
        fragment.setSelectedPosition(1)
        runFor(500)
        views(fragment.requireView()).filterIsInstance<ImageCardViewCustom>().first { it.titleText == "شب آبی" }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        // The clicked suggestion opens a new DetailsActivity carrying its own content, id 302.
        assertEquals(302, (next.getSerializableExtra("Movie") as Content).id)
    }

    @Test
    fun playAsksForTheStreamAndStartsThePlayer() {
        val fragment = detailsOf(openCard(101, "خرگوش کوچک"))

        click(fragment, "پخش ویدیو")
        // Play first asks the server for the stream, so the player's start is waited for; peek
        // leaves the intent in place for the next line.
        waitUntil { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val player = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, player.component!!.className)
        // The player gets the content id as the int extra "ID"; 0 is only the default for a
        // missing extra.
        assertEquals(101, player.getIntExtra("ID", 0))
    }

    @Test
    fun aSeriesOffersSelectEpisodeAndARowPerSeason() {
        val fragment = detailsOf(openCard(401, "خانه‌ی بنفش"))
        // rows counts only the ListRows after the overview, so three means all of them have been
        // added.
        waitUntil { rows(fragment).size == 3 }

        assertEquals(listOf("قسمت ۱", "قسمت ۲", "قسمت ۳"), rows(fragment)["فصل یک"])
        assertEquals(listOf("قسمت ۱", "قسمت ۲"), rows(fragment)["فصل دو"])
        val overview = fragment.rowsAdapter!!.get(0) as DetailsOverviewRow
        // A series shows select-episode in place of play; actions are compared by their toString.
        assertEquals(listOf("انتخاب قسمت", "بازگشت به فهرست"),
            (0 until overview.actionsAdapter.size()).map { overview.actionsAdapter.get(it).toString() })

        click(fragment, "انتخاب قسمت")
        runFor(500)
        // Select-episode moves the selection to adapter position 1, the first row after the
        // overview.
        assertEquals(1, fragment.rowsSupportFragment.selectedPosition)
    }

    @Test
    fun aContentThatNeedsAChargeShowsTheSubscriptionNoticeAndNoContent() {
        // 302 is not free and nobody is signed in, so the server answers Forbidden
        val activity = openCard(302, "شب آبی")

        // The Forbidden answer makes the activity finish with a toast, without adding the details
        // fragment.
        waitUntil { activity.isFinishing }
        assertEquals("You don't have subscriber", ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.detailsFrame))
    }

    @Test
    fun offlineTheInternetPopupRetriesTheLoad() {
        // Both the reported network and the server are taken down, so the app sees no connection
        // either way.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        server.stop()
        // The finally restarts the server even if the wait times out, so later tests are not left
        // without it.
        val activity = try {
            openCard(301, "کوه سبز").also { a ->
                waitUntil { a.supportFragmentManager.findFragmentByTag(a.errorTag) != null }
            }
        } finally {
            ApiServer.start()
        }
        assertEquals("internet is not connect", ShadowToast.getTextOfLatestToast())

        val popup = activity.supportFragmentManager.findFragmentByTag(activity.errorTag) as PopupInternetFragment
        popup.binding!!.button.performClick()
        // The retry adds the details fragment even though the device is still offline; detailsOf
        // waits for it.
        detailsOf(activity)
        runFor(500)
        // still offline: the details page itself shows the internet popup again
        assertTrue(activity.supportFragmentManager.fragments.any { it is PopupInternetFragment && it.tag == null })
    }
}
