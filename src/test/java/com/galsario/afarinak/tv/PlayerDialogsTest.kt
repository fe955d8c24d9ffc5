/*
 * Drives the playback screen for content 301 and checks the quality, speed, subtitle and
 * audio-language dialogs that its buttons open, along with what each choice does to the player.
 * startPlayer builds a host activity and fetches the content and play data through ApiProvider. It
 * then launches PlaybackActivity from the intent that startPlay recorded and waits for the player
 * to be ready, and closePlayer takes that activity down after every test. Inside a test, open
 * clicks a button and returns the dialog once it shows, row finds a clickable list row by its
 * text, and closed waits until the dialog leaves its fragment manager. The assertions read the
 * player's track-selection parameters and the static current choices on VideoSupportFragment.
 */
package com.galsario.afarinak.tv

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.dialogs.LanguageDialog
import com.galsario.afarinak.tv.ui.dialogs.QualityDialog
import com.galsario.afarinak.tv.ui.dialogs.SpeedDialog
import com.galsario.afarinak.tv.ui.dialogs.SubtitleDialog
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J9-J12: the player's quality, speed, subtitle and audio-language dialogs, opened by its buttons. */
class PlayerDialogsTest : AppTest() {

    /**
     * Kept so closePlayer can move this same activity through its lifecycle and so the recreation
     * test can rebuild it.
     */
    private lateinit var controller: ActivityController<PlaybackActivity>
    private lateinit var fragment: VideoSupportFragment
    /**
     * Read from the static VideoSupportFragment.exoPlayer on every access, so it always gives the
     * current player; the !! fails the test if none exists.
     */
    private val player get() = VideoSupportFragment.exoPlayer!!
    /**
     * A cast to DefaultTrackSelector, so the selector's own parameters, such as maxVideoWidth, can
     * be read; it throws ClassCastException if the player uses another selector.
     */
    private val selector get() = player.trackSelector as DefaultTrackSelector

    /**
     * Flattens the view tree depth-first: the root comes first, then each child's subtree in
     * order. A ViewGroup with two TextView children gives three views, and a view that is not a
     * group gives only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The player of "Green Mountain", whose stream has two video sizes and Persian and English audio,
     * and which has Persian and English subtitles, once its tracks are known.
     */
    @Before
    fun startPlayer() {
        // A bare FragmentActivity serves only as the context that startPlay launches from.
        // Robolectric records the intent instead of starting it, and the builder below turns that
        // intent into PlaybackActivity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = ApiProvider.get().getContent(301).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(301).blockingGet().body()!!
        PlaybackActivity.startPlay(host, content, content.video, play, play.position, play.adData)
        controller = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // single() fails unless the activity holds exactly one VideoSupportFragment.
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoSupportFragment>().single()
        // The dialogs list the stream's tracks, so no dialog is opened before the player reaches
        // the ready state.
        waitUntil { player.playbackState == Player.STATE_READY }
    }

    @After
    fun closePlayer() {
        // Steps down the lifecycle in order so that every test ends with its activity destroyed.
        controller.pause().stop().destroy()
    }

    /** The language of the audio track that plays. */
    private fun audioPlaying() = player.currentTracks.groups
        .single { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }.getTrackFormat(0).language

    /**
     * reified lets the `is T` check run inside the lambda. The wait requires both that the
     * fragment is present and that its dialog is showing, because a dialog fragment can be added
     * before its window shows.
     */
    private inline fun <reified T : DialogFragment> open(button: View): T {
        button.performClick()
        waitUntil { fragment.parentFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return fragment.parentFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The row of the dialog's list that shows this text. */
    private fun row(dialog: DialogFragment, text: String): View {
        // first throws NoSuchElementException when no TextView has exactly this text; a bare call
        // to row therefore only asserts that such a row exists.
        val label = views(dialog.requireView()).first { it is TextView && it.text.toString() == text }
        // Walks up from the label through its parents, the label included, to the first view with
        // a click listener; it throws if none has one.
        return generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    /**
     * A dialog counts as closed once it is no longer added to its fragment manager.
     */
    private fun closed(dialog: DialogFragment) = waitUntil { !dialog.isAdded }

    @Test
    fun aQualityCapsTheVideoSizeAndAutoLiftsTheCap() {
        var dialog = open<QualityDialog>(fragment.customPlayerBinding!!.imageView1)
        // Only checks that a 360p row is listed.
        row(dialog, "360p")
        row(dialog, "720p").performClick()
        closed(dialog)
        // Choosing 720p caps the width at 1280 on the selector and the height at 720 in the
        // player's parameters.
        assertEquals("720p", VideoSupportFragment.currentQuality)
        assertEquals(1280, selector.parameters.maxVideoWidth)
        assertEquals(720, player.trackSelectionParameters.maxVideoHeight)
        assertFalse(fragment.isQualityDialogShown)

        dialog = open(fragment.customPlayerBinding!!.imageView1)
        // After 720p was chosen, the dialog's checkBox is shown clear.
        assertFalse(dialog.requireView().findViewById<android.widget.CheckBox>(R.id.checkBox)!!.isChecked)
        // constraintLayout acts as the automatic option: the current quality becomes "auto" and
        // the width cap becomes Int.MAX_VALUE.
        dialog.requireView().findViewById<View>(R.id.constraintLayout)!!.performClick()
        closed(dialog)
        assertEquals("auto", VideoSupportFragment.currentQuality)
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoWidth)
    }

    @Test
    fun theQualityListOffersTheVideoTracksOnly() {
        val dialog = open<QualityDialog>(fragment.customPlayerBinding!!.imageView1)
        // The static formatList holds only the two video heights, 360 and 720, and the adapter's
        // count of 2 matches it, so no audio or text format is offered.
        assertEquals(listOf(360, 720), QualityDialog.formatList.map { it.height })
        assertEquals(2, dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun autoQualityKeepsTheOtherTrackChoices() {
        // An English subtitle is chosen first, so the next steps can show that choosing auto
        // quality leaves the text preference in place.
        val subtitles = open<SubtitleDialog>(fragment.customPlayerBinding!!.imageView2)
        row(subtitles, "English").performClick()
        closed(subtitles)
        val dialog = open<QualityDialog>(fragment.customPlayerBinding!!.imageView1)
        dialog.requireView().findViewById<View>(R.id.constraintLayout)!!.performClick()
        closed(dialog)
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoHeight)
        assertEquals(listOf("en"), player.trackSelectionParameters.preferredTextLanguages)
    }

    @Test
    fun aSpeedSetsThePlaybackSpeed() {
        val dialog = open<SpeedDialog>(fragment.customPlayerBinding!!.imageView6)
        row(dialog, "1.5برابر").performClick()
        closed(dialog)
        // The speed is checked both on the player and in the static currentSpeed.
        assertEquals(1.5f, player.playbackParameters.speed)
        assertEquals(1.5f, VideoSupportFragment.currentSpeed)
    }

    @Test
    fun aSubtitleIsPreferredAndOffTurnsThePreferenceOff() {
        assertEquals(View.VISIBLE, fragment.customPlayerBinding!!.imageView2.visibility)
        var dialog = open<SubtitleDialog>(fragment.customPlayerBinding!!.imageView2)
        row(dialog, "English").performClick()
        closed(dialog)
        assertEquals("en", VideoSupportFragment.currentSubtitle)
        assertEquals(listOf("en"), player.trackSelectionParameters.preferredTextLanguages)

        dialog = open(fragment.customPlayerBinding!!.imageView2)
        // constraintLayout is the off option: currentSubtitle becomes "auto" and "en" leaves the
        // preferred text languages. The assertion after it checks only that "en" is gone, not that
        // the list is empty.
        dialog.requireView().findViewById<View>(R.id.constraintLayout)!!.performClick()
        closed(dialog)
        assertEquals("auto", VideoSupportFragment.currentSubtitle)
        assertTrue("en" !in player.trackSelectionParameters.preferredTextLanguages)
    }

    @Test
    fun theSubtitlePanelIsTransparent() {
        val dialog = open<SubtitleDialog>(fragment.customPlayerBinding!!.imageView2)
        // The cast fails if the window background is not a ColorDrawable.
        assertEquals(Color.TRANSPARENT, (dialog.dialog!!.window!!.decorView.background as ColorDrawable).color)
    }

    @Test
    fun openDialogsComeBackWhenTheActivityIsRecreated() {
        open<SpeedDialog>(fragment.customPlayerBinding!!.imageView6)
        open<SubtitleDialog>(fragment.customPlayerBinding!!.imageView2)
        open<LanguageDialog>(fragment.customPlayerBinding!!.imageView7)
        // recreate destroys and rebuilds the activity, so the three open dialogs must come back
        // from saved state into the new activity's fragment manager.
        controller.recreate()
        val dialogs = controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        assertEquals(setOf(SpeedDialog::class, SubtitleDialog::class, LanguageDialog::class), dialogs.map { it::class }.toSet())
        // Finding a row shows that the restored speed dialog rebuilt its list, not only its
        // fragment.
        row(dialogs.filterIsInstance<SpeedDialog>().single(), "1.5برابر")
    }

    @Test
    fun anAudioLanguageIsPreferredAndAutoMeansPersian() {
        // Before any choice is made, the Persian track plays.
        assertEquals("fa", audioPlaying())
        assertEquals(View.VISIBLE, fragment.customPlayerBinding!!.imageView7.visibility)
        var dialog = open<LanguageDialog>(fragment.customPlayerBinding!!.imageView7)
        // a row shows its track's id
        row(dialog, VideoSupportFragment.languageList.single { it.language == "fa" }.id!!)
        // single() throws unless exactly one listed track has each language.
        row(dialog, VideoSupportFragment.languageList.single { it.language == "en" }.id!!).performClick()
        closed(dialog)
        assertEquals("en", VideoSupportFragment.currentLanguage)
        // The preference changes at once, while the audio that actually plays switches later,
        // hence the wait that follows.
        assertEquals(listOf("en"), player.trackSelectionParameters.preferredAudioLanguages)
        waitUntil { audioPlaying() == "en" }

        dialog = open(fragment.customPlayerBinding!!.imageView7)
        // contentLayout is the automatic option here, and it sets the preference to ["fa"] rather
        // than clearing it.
        dialog.requireView().findViewById<View>(R.id.contentLayout)!!.performClick()
        closed(dialog)
        assertEquals("auto", VideoSupportFragment.currentLanguage)
        assertEquals(listOf("fa"), player.trackSelectionParameters.preferredAudioLanguages)
        waitUntil { audioPlaying() == "fa" }
    }
}
