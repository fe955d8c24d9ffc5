package com.galsario.afarinak.tv

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.SuggestionsInPlayer
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.PrefManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J8: the player, its tracking, the next episode and the suggestions at the end, the retry of a failed stream. */
class PlaybackTest : AppTest() {

    private val player get() = VideoSupportFragment.exoPlayer!!

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun playbackOf(intent: Intent): VideoSupportFragment {
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<VideoSupportFragment>().single()
    }

    /** The player of a content, started as its details page starts it, with the server's play data. */
    private fun play(contentId: Int): VideoSupportFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = ApiProvider.get().getContent(contentId).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(contentId).blockingGet().body()!!
        PlaybackActivity.startPlay(host, content, content.video, play, play.position, play.adData)
        return playbackOf(shadowOf(host).nextStartedActivity)
    }

    private fun signInCharged() {
        server.setCharged("09120000001", true)
        PrefManager.get()!!.token = ApiProvider.get().login("09120000001", "1234")!!.execute().body()!!.token
    }

    @Test
    fun playOnADetailsPageStartsThePlayerOnTheContentsStream() {
        val content = ApiProvider.get().getContent(301).blockingGet().body()!!
        val details = Robolectric.buildActivity(DetailsActivity::class.java, Intent(context, DetailsActivity::class.java).putExtra("Movie", content)).setup().get()
        val playText = context.getString(R.string.video_play)
        waitUntil { views(details.window.decorView).any { it is Button && it.text == playText } }
        views(details.window.decorView).first { it is Button && it.text == playText }.performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }

        val fragment = playbackOf(shadowOf(details).nextStartedActivity)
        val item = player.currentMediaItem!!.localConfiguration!!
        assertEquals(server.url() + "media/301.wav", item.uri.toString())
        assertEquals(listOf("fa", "en"), item.subtitleConfigurations.map { it.language })
        waitUntil { fragment.playbackStats.events.any { it.event == "play" } }
    }

    @Test
    fun pauseSeekAndTheEndAreTrackedWithTheWatchedTime() {
        val fragment = play(101)
        waitUntil { player.isPlaying && player.currentPosition >= 5_000 }
        fragment.customPlayerBinding!!.imageView4.performClick()
        assertEquals("pause", fragment.playbackStats.events.last().event)
        val paused = fragment.playbackStats.events.last().position
        player.seekTo(20_000)
        fragment.customPlayerBinding!!.imageView4.performClick()
        waitUntil { fragment.isPlaybackEnded }

        val events = fragment.playbackStats.events
        assertEquals(listOf("play", "pause", "seek", "play", "complete"), events.map { it.event }.take(5))
        assertEquals(20, events[2].offset)
        assertEquals(paused + 10, fragment.playbackStats.duration)
        assertEquals(Math.ceil((paused + 10) * 100.0 / 30).toInt(), fragment.playbackStats.percent)
    }

    @Test
    fun theEndOfAnEpisodeOffersTheNextAndItsCountdownPlaysIt() {
        signInCharged()
        val fragment = play(403)
        waitUntil { fragment.isNextEpisodeCreditCompletedVisible() }
        assertEquals(404, fragment.suggestionsInPlayer!!.nextEpisodeId)

        runFor(8_500)
        val playback = shadowOf(fragment.requireActivity())
        assertTrue(fragment.requireActivity().isFinishing)
        val started = generateSequence { playback.nextStartedActivity }.toList()
        assertEquals(listOf("MainPageActivity", "DetailsActivity", "PlaybackActivity"), started.map { it.component!!.shortClassName.substringAfterLast('.') })
        assertEquals(404, started.last().getIntExtra("ID", 0))
    }

    @Test
    fun withoutAChargeTheNextEpisodeIsNotPlayed() {
        val fragment = play(403)
        waitUntil { fragment.isNextEpisodeCreditCompletedVisible() }
        fragment.nextPreviousEpisodeBinding!!.buttonSecond.performClick()

        waitUntil { fragment.playbackViewModel().playerData.value is NetworkState.UnSuccess }
        assertEquals(403, (fragment.playbackViewModel().playerData.value as NetworkState.UnSuccess).responseCode)
        assertTrue(!fragment.requireActivity().isFinishing)
        assertNull(shadowOf(fragment.requireActivity()).nextStartedActivity)
    }

    @Test
    fun aMovieOffersSuggestionsAtItsEndCreditAndPlaysTheOneChosen() {
        val fragment = play(301)
        waitUntil { fragment.isShowSuggestionVisible() }
        assertEquals(SuggestionsInPlayer.SuggestionsState.CREDIT, fragment.suggestionsInPlayer!!.suggestionsState)

        fragment.suggestionBinding!!.button.performClick()
        assertTrue(fragment.isSuggestionBoxVisible())
        val card = views(fragment.nextSuggestionContentBinding!!.browseFrameLayout).first { it.javaClass.name.contains("ImageCardView") }
        card.performClick()
        waitUntil { fragment.requireActivity().isFinishing }
        val started = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.toList()
        assertEquals("PlaybackActivity", started.last().component!!.shortClassName.substringAfterLast('.'))
        assertTrue(started.last().getIntExtra("ID", 0) != 301)
    }

    @Test
    fun aFailedStreamShowsItsPopupWhoseRetryPlaysWhenTheServerAnswersAgain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = ApiProvider.get().getContent(101).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(101).blockingGet().body()!!
        PlaybackActivity.startPlay(host, content, content.video, play, 0, null)
        server.setStatus(503)
        val fragment = playbackOf(shadowOf(host).nextStartedActivity)

        val popups = fragment.requireActivity().supportFragmentManager
        waitUntil { popups.findFragmentByTag(fragment.errorPopupTag) is PopupErrorResponseMediaFragment }
        assertEquals(Player.STATE_IDLE, player.playbackState)
        server.setStatus(0)
        val popup = popups.findFragmentByTag(fragment.errorPopupTag) as PopupErrorResponseMediaFragment
        views(popup.dialog!!.window!!.decorView).first { it is Button }.performClick()
        waitUntil { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
        assertTrue(player.duration != C.TIME_UNSET)
    }
}
