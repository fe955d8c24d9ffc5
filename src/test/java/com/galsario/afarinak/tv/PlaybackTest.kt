/*
 * Plays contents from the test server in PlaybackActivity and checks what the player, its
 * VideoSupportFragment and the server see. play fetches a content and its play data over
 * ApiProvider, starts PlaybackActivity from a plain host activity, and returns the screen's single
 * VideoSupportFragment. Every controller is kept in players, so the After method can pause, stop
 * and destroy it. The player is read through the fragment's static exoPlayer, so only the latest
 * one is reachable; toTheEnd seeks near the end once the length is known, and startedBy drains
 * started activities as class:ID strings.
 */
package com.galsario.afarinak.tv

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.galsario.afarinak.tv.data.models.MediaTrackingData
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * J8: the player on a content's stream, its pause control, its tracking, the next episode and the
 * suggestions offered at the end, and the retry of a stream that failed. A test that needs the end
 * seeks to it.
 */
class PlaybackTest : AppTest() {

    /**
     * A getter, so each read fetches the current static player; !! fails if no player has been
     * made.
     */
    private val player get() = VideoSupportFragment.exoPlayer!!

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every player screen built in a test, so the After method can close each one.
     */
    private val players = mutableListOf<ActivityController<PlaybackActivity>>()

    private fun playbackOf(intent: Intent): VideoSupportFragment {
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup()
        players.add(controller)
        // single throws if the activity holds zero or several VideoSupportFragments.
        return controller.get().supportFragmentManager.fragments.filterIsInstance<VideoSupportFragment>().single()
    }

    /** The player screens are closed, so their players and timers don't run on into the next test. */
    @After
    fun closePlayers() {
        // Closed in lifecycle order: pause, then stop, then destroy.
        players.forEach { it.pause().stop().destroy() }
    }

    /** The player of a content, started as its details page starts it, with the server's play data. */
    private fun play(contentId: Int, beforeStart: () -> Unit = {}): VideoSupportFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // blockingGet waits for the Rx call on the test thread; body()!! fails on an unsuccessful
        // reply.
        val content = ApiProvider.get().getContent(contentId).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(contentId).blockingGet().body()!!
        // The hook runs after both fetches and before the player starts, so server state can
        // change between them.
        beforeStart()
        // Starts from the server's saved position and with its ad data.
        PlaybackActivity.startPlay(host, content, content.video, play, play.position, play.adData)
        return playbackOf(shadowOf(host).nextStartedActivity)
    }

    /** Once the stream's length is known, seeks to its last second. */
    private fun toTheEnd() {
        // duration is C.TIME_UNSET until the stream's length has been read.
        waitUntil { player.duration != C.TIME_UNSET }
        // For a 180 s stream this seeks to 179 s, so the end comes after about a second of play.
        player.seekTo(player.duration - 1_000)
    }

    private fun signInCharged() {
        // Marks the number as charged on the test server, then signs it in and stores the token,
        // so later requests go out signed in.
        server.setCharged("09120000001", true)
        PrefManager.get()!!.token = ApiProvider.get().login("09120000001", "1234")!!.execute().body()!!.token
    }

    private fun startedBy(fragment: VideoSupportFragment): List<String> =
        generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }
            .map { it.component!!.className.substringAfterLast('.') + ":" + it.getIntExtra("ID", 0) }.toList()

    @Test
    fun playOnADetailsPageStartsThePlayerOnTheContentsStream() {
        val content = ApiProvider.get().getContent(301).blockingGet().body()!!
        val details = Robolectric.buildActivity(DetailsActivity::class.java, Intent(context, DetailsActivity::class.java).putExtra("Movie", content)).setup().get()
        val playText = context.getString(R.string.video_play)
        // Play is found by its localized string on a Button anywhere in the window.
        waitUntil { views(details.window.decorView).any { it is Button && it.text == playText } }
        views(details.window.decorView).first { it is Button && it.text == playText }.performClick()
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }

        val fragment = playbackOf(shadowOf(details).nextStartedActivity)
        val item = player.currentMediaItem!!.localConfiguration!!
        // The stream url is the test server's base url plus the media path.
        assertEquals(server.url() + "media/301.mkv", item.uri.toString())
        // Two subtitle tracks, in this order.
        assertEquals(listOf("fa", "en"), item.subtitleConfigurations.map { it.language })
        waitUntil { player.isPlaying }
        assertTrue(fragment.playbackStats.events.any { it.event == "play" })
        assertFalse(PlaybackActivity.isActivityDestroyed)
    }

    @Test
    fun thePauseControlPausesWhatPlays() {
        val fragment = play(301)
        waitUntil { player.isPlaying }
        fragment.customPlayerBinding!!.imageView4.performClick()
        assertFalse(player.playWhenReady)
        runFor(500)
        // Once paused, the position must not move over a further second.
        val position = player.currentPosition
        runFor(1_000)
        assertEquals(position, player.currentPosition)
        // The pause is the last tracked event.
        assertEquals("pause", fragment.playbackStats.events.last().event)
        assertFalse(fragment.isPlaybackEnded)
        // a seek while paused stays paused at the new place
        player.seekTo(60_000)
        runFor(1_000)
        assertFalse(player.playWhenReady)
        // The seek lands exactly on 60 000 ms.
        assertEquals(60_000L, player.currentPosition)
    }

    @Test
    fun theEndIsTrackedWithTheTimeWatchedAndItsReplayAsASeek() {
        val fragment = play(101)
        toTheEnd()
        // the session goes to the server as the content's "stream" event when playback ends (an earlier
        // test's late event may come first, so this playback's own end is waited for too)
        waitUntil { fragment.isPlaybackEnded && server.received("track_log").any { it.contains("\"stream\"") } }
        // A body is a JSON array of actions; the first body holding a stream action is parsed and
        // that action picked out.
        val stream = JsonParser.parseString(server.received("track_log").first { it.contains("\"stream\"") })
            .asJsonArray.map { it.asJsonObject }.first { it["action"].asString == "stream" }
        assertEquals(101, stream["item_id"].asInt)
        val tracking = ApiProvider.gson.fromJson(stream["data"], MediaTrackingData::class.java)
        // The complete event's position is in seconds, 180 for this stream.
        assertEquals(180, tracking.events.last { it.event == "complete" }.position)
        // each play or pause span, closed by the next event, counts as time watched
        val watched = tracking.events.filter { (it.event == "play" || it.event == "pause") && it.offset != null }
            .sumOf { maxOf(0, it.offset!! - it.position) }
        // duration is the sum of those spans, a negative span counting as zero; for example play
        // at 0 closed at 179 adds 179.
        assertEquals(watched, tracking.duration)
        // percent rounds up: 179 seconds of 180 gives ceil(99.44), so 100.
        assertEquals(Math.ceil(watched * 100.0 / 180).toInt(), tracking.percent)

        // At the end the refresh control shows, and layoutFirst replays from the start.
        assertTrue(fragment.isStatusRefreshVisible())
        fragment.nextPreviousEpisodeBinding!!.layoutFirst.performClick()
        assertFalse(fragment.isStatusRefreshVisible())
        val replay = fragment.playbackStats.events.last()
        // The replay is tracked as a seek from 180 to 0.
        assertEquals(listOf("seek", 180, 0), listOf(replay.event, replay.position, replay.offset))
    }

    @Test
    fun theEndOfAnEpisodeOffersTheNextAndItsCountdownPlaysIt() {
        signInCharged()
        val fragment = play(407)
        toTheEnd()
        waitUntil { fragment.isNextEpisodeCreditCompletedVisible() }
        // The next-episode credit points at episode 408.
        assertEquals(408, fragment.suggestionsInPlayer!!.nextEpisodeId)

        runFor(1_000)
        // The countdown bar has advanced within a second.
        assertTrue(fragment.nextPreviousEpisodeBinding!!.progressBarSecond.progress > 0)
        waitUntil { fragment.requireActivity().isFinishing }
        // When the countdown ends, the player for 408 starts with details and main page intents
        // behind it, and this screen finishes.
        assertEquals(listOf("PlaybackActivity:408", "DetailsActivity:0", "MainPageActivity:0"), startedBy(fragment))
    }

    @Test
    fun aNextEpisodeThatNeedsAChargeIsNotPlayedWithoutOne() {
        signInCharged()
        // the charge ends once 407's stream is given, before the player even starts
        val fragment = play(407) { server.setCharged("09120000001", false) }
        toTheEnd()
        waitUntil { fragment.isNextEpisodeCreditCompletedVisible() }
        fragment.nextPreviousEpisodeBinding!!.buttonSecond.performClick()

        // The next episode's play request is refused, because the charge was lifted before
        // playback started.
        waitUntil { fragment.playbackViewModel().playerData.value is NetworkState.UnSuccess }
        assertEquals(403, (fragment.playbackViewModel().playerData.value as NetworkState.UnSuccess).responseCode)
        runFor(1_000)
        // After a second nothing has been started and the screen stays open.
        assertEquals(emptyList<String>(), startedBy(fragment))
        assertFalse(fragment.requireActivity().isFinishing)
    }

    @Test
    fun theEndOfAMovieOffersSuggestionsAndPlaysTheOneChosen() {
        signInCharged()
        val fragment = play(101)
        toTheEnd()
        waitUntil { fragment.isSuggestionBoxVisible() }

        // The first card in the suggestion box.
        val card = views(fragment.nextSuggestionContentBinding!!.browseFrameLayout).first { it is ImageCardViewCustom }
        card.performClick()
        waitUntil { fragment.requireActivity().isFinishing }
        // The chosen suggestion, 102, plays with details and main page intents behind it.
        assertEquals(listOf("PlaybackActivity:102", "DetailsActivity:0", "MainPageActivity:0"), startedBy(fragment))
    }

    @Test
    fun aSeekHidesTheSuggestionsShownAtTheEnd() {
        signInCharged()
        val fragment = play(101)
        toTheEnd()
        waitUntil { fragment.isSuggestionBoxVisible() }
        // Seeking back to 10 s leaves the end, so the box must hide.
        player.seekTo(10_000)
        runFor(500)
        assertFalse(fragment.isSuggestionBoxVisible())
    }

    @Test
    fun suggestedEpisodesShowTheirOwnTitlesWhenTheRowIsFilledAgain() {
        signInCharged()
        val fragment = play(101)
        val episodes = listOf(403, 404, 405).map { ApiProvider.get().getContent(it).blockingGet().body()!! }
        // Loading the same list twice checks that rebound cards show their own titles rather than
        // earlier ones.
        repeat(2) {
            fragment.suggestionsInPlayer!!.loadSuggestionData(episodes, null)
            runFor(500)
        }
        val cards = views(fragment.nextSuggestionContentBinding!!.browseFrameLayout).filterIsInstance<ImageCardViewCustom>()
        assertTrue(cards.isNotEmpty())
        // Only as many episodes as there are cards are compared, each titled by Report.getTitle.
        assertEquals(episodes.take(cards.size).map { Report.getTitle(it) }, cards.map { it.titleText.toString() })
    }

    @Test
    fun aFailedStreamShowsItsPopupWhoseRetryPreparesThePlayerAgainOnlyWhenOnline() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = ApiProvider.get().getContent(101).blockingGet().body()!!
        val play = ApiProvider.get().getPlay(101).blockingGet().body()!!
        // The stream points at a path the test server has no media for, so preparing it fails.
        play.linkStream = server.url() + "media/999.mkv"
        // Starts at position 0 with no ad data.
        PlaybackActivity.startPlay(host, content, content.video, play, 0, null)
        val fragment = playbackOf(shadowOf(host).nextStartedActivity)
        val popups = fragment.requireActivity().supportFragmentManager
        fun retry() {
            // Allows up to 30 s for the failure to reach the popup; the player is idle while it
            // shows.
            waitUntil(30_000) { popups.findFragmentByTag(fragment.errorPopupTag) is PopupErrorResponseMediaFragment }
            assertEquals(Player.STATE_IDLE, player.playbackState)
            val popup = popups.findFragmentByTag(fragment.errorPopupTag) as PopupErrorResponseMediaFragment
            // The popup's first Button is the one clicked to retry.
            views(popup.dialog!!.window!!.decorView).first { it is Button }.performClick()
        }

        retry()
        // Online, the retry prepares the player again, so it buffers.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        runFor(500)
        // Clearing the active network before the second failure means the next retry finds the
        // device offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        retry()
        // Offline, the retry leaves the player idle.
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }
}
