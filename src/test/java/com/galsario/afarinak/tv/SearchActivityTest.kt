/*
 * Exercises SearchActivity: typing on the shared KeyboardCustom, the results the server returns
 * for a query, paging, the not-found panel, voice search and the error popup's retry. Results are
 * read from the activity's rowAdapter as Content ids once the expected count has appeared. The
 * keyboard is reached through the static KeyboardCustom.INSTANCE and its statusKeyboard, and both
 * are shared between tests. Queries are entered either by pressing keys or by setting the text of
 * searchInput directly.
 */
package com.galsario.afarinak.tv

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.widget.ArrayObjectAdapter
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.activities.SearchActivity
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.utils.KeyboardCustom
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Search (J5): the on-screen keyboard, the paged results, the not-found panel and voice search. */
class SearchActivityTest : AppTest() {

    @Before
    fun persianKeysFirst() {
        // statusKeyboard is static, so a test that switches to English would otherwise leave the
        // next test on English keys.
        KeyboardCustom.statusKeyboard = KeyboardCustom.StatusKeyboard.PERSIAN
    }

    private fun startSearch(): SearchActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        runFor(200)
        return search
    }

    /**
     * Collects every view of the given type, depth-first and including this view. A view that
     * matches is returned alone, and its children are not searched.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    /** Presses the shown key with this label. */
    private fun press(label: String) {
        // The keyboard's tree holds the buttons of both layouts, so only a shown button with the
        // exact label is pressed; first throws if there is none.
        val keys = KeyboardCustom.INSTANCE.binding.root.find(Button::class.java)
        keys.first { it.text.toString() == label && it.isShown }.performClick()
    }

    /**
     * Every adapter item is cast to Content, and the cast fails on any other type.
     */
    private fun ids(search: SearchActivity) = (0 until search.rowAdapter!!.size()).map { (search.rowAdapter!!.get(it) as Content).id }

    @Test
    fun aQueryTypedOnTheKeyboardShowsTheServersResultsAndAResultOpensItsDetails() {
        val main = Robolectric.buildActivity(MainPageActivity::class.java).setup().get()
        main.menuBinding!!.menuItem5.performClick()
        // The search screen is built from the intent that the main page's menuItem5 recorded.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        runFor(200)

        // key8 switches to English keys, as the keyboard test shows, so that "e" can be typed.
        KeyboardCustom.INSTANCE.binding.key8.performClick()
        press("e")
        // "e" matches six contents, and while there are results the suggestions panel stays
        // hidden.
        waitUntil { search.rowAdapter!!.size() == 6 }
        assertEquals(listOf(101, 301, 302, 303, 401, 701), ids(search))
        assertEquals(View.GONE, search.binding!!.suggestionsLayout.visibility)

        runFor(300)
        // The first card is content 101, the first id in the list, and it reaches DetailsActivity
        // as the serializable extra "Movie".
        search.verticalGridFragment!!.requireView().find(ImageCardViewCustom::class.java).first().performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        assertEquals(101, (next.getSerializableExtra("Movie") as Content).id)
    }

    @Test
    fun theKeyboardTypesPersianAndEnglishDeletesSpacesAndSwitchesLanguage() {
        val search = startSearch()
        val keys = KeyboardCustom.INSTANCE.binding

        press("ا"); press("ب"); press("پ")
        // key18 adds a space and key11 deletes the last character.
        keys.key18.performClick()
        assertEquals("ابپ ", search.binding!!.searchInput.text.toString())
        keys.key11.performClick()
        assertEquals("ابپ", search.binding!!.searchInput.text.toString())

        keys.key8.performClick()
        assertEquals(KeyboardCustom.StatusKeyboard.ENGLISH, KeyboardCustom.statusKeyboard)
        // English keys show keyRowLayout and make bottomRowLayout INVISIBLE, so it keeps its
        // space.
        assertEquals(View.VISIBLE, keys.keyRowLayout.visibility)
        assertEquals(View.INVISIBLE, keys.bottomRowLayout.visibility)
        // Text typed on either layout is appended to the same input: "ابپ" followed by "q7".
        press("q"); press("7")
        assertEquals("ابپq7", search.binding!!.searchInput.text.toString())

        keys.key54.performClick()
        assertEquals(KeyboardCustom.StatusKeyboard.PERSIAN, KeyboardCustom.statusKeyboard)
        assertEquals(View.VISIBLE, keys.bottomRowLayout.visibility)
    }

    @Test
    fun theNextPageOfResultsLoadsAtTheLastRowAndStopsAtTheLastPage() {
        // one row of four results a page: the six results of "e" come in two pages, and the first
        // page's one row is already the last row of the grid
        RemoteConfig.load(ApiProvider.gson.fromJson("{\"settings\":{\"page_rows_count\":1}}", RemoteConfig::class.java))
        // The activity starts after the configuration is loaded, so its paging uses one row a
        // page.
        val search = startSearch()

        search.binding!!.searchInput.setText("e")
        waitUntil { search.rowAdapter!!.size() == 6 }
        assertEquals(listOf(101, 301, 302, 303, 401, 701), ids(search))
        // Six results at four a page make two pages, 4 + 2. Both are already loaded and nextPage
        // is false, so selecting the last position, 5, loads nothing more and the grid stays at 6.
        assertEquals(false, search.nextPage)
        search.verticalGridFragment!!.verticalGridView!!.selectedPosition = 5
        runFor(500)
        assertEquals(6, (search.verticalGridFragment!!.adapter as ArrayObjectAdapter).size())
    }

    @Test
    fun aLetterTypedWhileTheLastSearchLoadsIsSearchedInsteadOfIt() {
        val search = startSearch()

        search.binding!!.searchInput.setText("b")
        // "bl" is set before the answer for "b" can arrive. The extra 500 ms gives any late answer
        // for "b" time to land, and the list must still hold only 302.
        search.binding!!.searchInput.setText("bl")
        waitUntil { search.rowAdapter!!.size() > 0 }
        runFor(500)
        assertEquals(listOf(302), ids(search))
    }

    @Test
    fun aQueryWithNoResultShowsTheNotFoundPanelAndABlankOneIsNotSent() {
        val search = startSearch()

        // A query made only of a space: searchData is still null after 500 ms, so no answer was
        // stored.
        search.binding!!.searchInput.setText(" ")
        runFor(500)
        assertEquals(null, search.searchViewModel.searchData.value)

        search.binding!!.searchInput.setText("xyz")
        // "xyz" matches nothing: the suggestions panel shows and no rows are listed.
        waitUntil { search.binding!!.suggestionsLayout.visibility == View.VISIBLE }
        assertEquals(0, search.rowAdapter!!.size())
    }

    @Test
    fun theMicAsksForTheMicrophoneAndTheSpokenWordsAreSearchedInPersian() {
        val search = startSearch()

        search.binding!!.voiceSearchButton.performClick()
        // Robolectric only records the permission request, so the test grants the permission and
        // hands the result back to the activity itself, with the same request code, 1001.
        val request = shadowOf(search).lastRequestedPermission
        assertEquals(1001, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        shadowOf(search.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        search.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The activity's newest recognizer must have been started with an intent that asks for
        // "fa-IR".
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("fa-IR", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The recognized "Night" is put into the input and searched, which gives the single result
        // 302.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Night"))
        })
        assertEquals("Night", search.binding!!.searchInput.text.toString())
        waitUntil { search.rowAdapter!!.size() == 1 }
        assertEquals(listOf(302), ids(search))
    }

    @Test
    fun theMicStillListensAfterTheScreenIsLeftAndReturnedTo() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        // The permission is granted before the click, so pressing the mic starts listening without
        // asking.
        shadowOf(search.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        runFor(200)
        // A full leave-and-return cycle, after which the recognizer must still receive a start
        // intent; with `?.`, a missing intent fails the assertion against null.
        controller.pause().stop().restart().resume()

        search.binding!!.voiceSearchButton.performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("fa-IR", recognizer.lastRecognizerIntent?.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Night"))
        })
        assertEquals("Night", search.binding!!.searchInput.text.toString())
    }

    @Test
    fun aServerThatCannotServeGetsTheServicePopupWhoseRetrySearchesAgain() {
        val search = startSearch()
        // The search for "night" meets this status and opens the popup under errorPopupTag; after
        // the status is reset, the popup's button searches "night" again and finds 302.
        server.setStatus(503)

        search.binding!!.searchInput.setText("night")
        waitUntil { search.supportFragmentManager.findFragmentByTag(search.errorPopupTag) != null }
        val popup = search.supportFragmentManager.findFragmentByTag(search.errorPopupTag) as PopupErrorServiceUnavailable
        server.setStatus(0)
        popup.binding!!.button.performClick()
        waitUntil { search.rowAdapter!!.size() == 1 }
        assertEquals(listOf(302), ids(search))
    }
}
