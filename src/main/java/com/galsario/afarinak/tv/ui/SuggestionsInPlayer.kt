/*
 * Keeps the end-of-content offer state of one player fragment. The request methods set a
 * suggestion type on the details view model and fire a request. The load methods, called back with
 * the answer, fill the row or the next-episode box, set suggestionsState and start a countdown.
 * stopCountDown and reset clear timers before a new offer or a replay. play either asks the
 * playback view model for the chosen content's video or, when there is none, leaves the player for
 * the details page.
 */
package com.galsario.afarinak.tv.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import app.network.callbacks.FragmentKeyListener
import app.tv.listeners.KeyNavigationListener
import app.tv.listeners.SearchSuggestionClickListener
import com.bumptech.glide.Glide
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.adapters.SuggestionsInPlayerPresenter
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report

/**
 * What the player offers around the end of a content: at the end-credit time the next episode of a
 * series (with a countdown that plays it) or, for other contents, a box of suggestions; when playback
 * ends, the next episode again (its own countdown) or the suggestions row. The data comes from the
 * details view model ("contents/{pk}" for the season, "contents/{pk}/suggestions"), whose answers
 * VideoStateObserver hands back here according to the suggestion type set before each request.
 */
class SuggestionsInPlayer(@JvmField val fragment: VideoSupportFragment) {

    companion object {
        /**
         * False while the player hands over to another content: the player fragment that is being
         * left then doesn't release the shared player state again when it is destroyed.
         */
        var destroyPlayActivityCompletely = true
    }

    /** Which suggestions are on screen: none, those shown at the end credit, or those after completion. */
    enum class SuggestionsState { NONE, CREDIT, CREDIT_COMPLETE }

    /** The views of the player's overlays that the countdowns and the key listeners use. */
    class Views(
        @JvmField val list: View,
        @JvmField val nextEpisodeProgress: ProgressBar,
        @JvmField val nextEpisodeCompletedProgress: ProgressBar,
    )

    /**
     * Read once during construction with !!, so both overlay bindings must already be inflated, or
     * this throws.
     */
    @JvmField
    val binding: Views = Views(
        fragment.nextSuggestionContentBinding!!.browseFrameLayout,
        fragment.nextPreviousEpisodeBinding!!.progressBarFirst,
        fragment.nextPreviousEpisodeBinding!!.progressBarSecond,
    )

    /**
     * Read from the fragment on each access, so it is null while the fragment is detached.
     */
    val activity get() = fragment.activity

    /** The content that is playing. */
    val content: Content? get() = fragment.content
    /**
     * Non-null view of content. It throws NullPointerException when the fragment has no content.
     */
    val playerContent: Content get() = fragment.content!!

    /**
     * CREDIT while the credit offer is up, CREDIT_COMPLETE once playback has ended.
     * sendLogCloseNextEpisode reads it to pick the report.
     */
    var suggestionsState = SuggestionsState.NONE
    /**
     * Set by bindNextEpisode and cleared by reset. startPlayNextEpisode plays it, and the report
     * methods use its id.
     */
    var nextEpisode: Content? = null
    var nextEpisodeId: Int? = null

    /**
     * stopCountDown cancels both timers before a new one starts, so at most one of each exists.
     */
    private var countDownTimer: NextEpisodeCountDownTimer? = null
    private var completedCountDownTimer: NextEpisodeCompletedCountDownTimer? = null

    /**
     * A single untitled row whose items live in suggestionAdapter, refilled by fillSuggestions.
     */
    private val rowsFragment = RowsSupportFragment()
    private val suggestionAdapter = ArrayObjectAdapter(SuggestionsInPlayerPresenter(fragment.requireContext()))
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

    init {
        // The header is empty, so the row shows no title. fillSuggestions puts the title in the
        // panel's text view instead.
        rowsAdapter.add(ListRow(HeaderItem(""), suggestionAdapter))
        rowsFragment.adapter = rowsAdapter
        rowsFragment.onItemViewClickedListener = SearchSuggestionClickListener(this, 1)
        // Committed at once, so the row fragment is in place before any suggestion arrives. This
        // also works after the activity saved its state.
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.browseFrameLayout, rowsFragment)
            .commitNowAllowingStateLoss()
        // D-pad down from the row goes to the time bar; left from the panel's close icon goes to the row.
        fragment.nextSuggestionContentBinding!!.browseFrameLayout.setOnDispatchKeyListener(KeyNavigationListener(1))
        fragment.nextSuggestionContentBinding!!.imageView.setOnKeyListener(FragmentKeyListener(this, 2))
    }

    /**
     * Returns 0 when nothing is playing, so reports then carry 0 as the source id.
     */
    fun currentEpisodeId(): Int = content?.id ?: 0

    /**
     * Read from resources on every access, so it follows the current configuration.
     */
    private val pageSize get() = fragment.resources.getInteger(R.integer.suggestion_page_size)

    /**
     * Countdown length in seconds. It is 8 when the remote setting is null.
     */
    private val countDownSeconds get() = RemoteConfig.getSettings().getTotalDelayTimeCreditEpisode() ?: 8

    /**
     * Only an item with a parent counts as an episode. An item without a parent, or any other
     * type, gets suggestions instead.
     */
    private fun isEpisode(c: Content?) = c?.type == "item" && c.parent != null

    /**
     * Called before each request below. A request sent before it would be handled under the
     * previous type.
     */
    private fun setSuggestionType(type: String) {
        fragment.detailsViewModelLazy.value.setSuggestionTypeInPlayer(type)
    }

    /** At the end-credit time: the next episode of a series, or suggestions for anything else. */
    fun showCreditSuggestions() {
        // Nothing is offered when the fragment has no content.
        val c = content ?: return
        if (isEpisode(c)) {
            setSuggestionType("EpisodeCreditStart")
            // For an episode the whole parent is fetched by id, so findNextEpisode can look
            // through its parts.
            fragment.detailsViewModelLazy.value.getContentData(c.parent!!.id)
        } else {
            setSuggestionType("MovieCreditStart")
            fragment.detailsViewModelLazy.value.getSuggestionData(c.id, pageSize)
        }
    }

    /** When playback has ended: the next episode of a series, or the suggestions for anything else. */
    fun loadSuggestionsDataContentCompleted() {
        val c = content ?: return
        // The credit countdown, skip-credits button and suggestion box are cleared first, so the
        // completed offer does not overlap them.
        stopCountDown()
        fragment.hideSkipCredits()
        fragment.hideShowSuggestionBox()
        if (isEpisode(c)) {
            setSuggestionType("EpisodeCreditCompleted")
            fragment.detailsViewModelLazy.value.getContentData(c.parent!!.id)
        } else {
            setSuggestionType("MovieCreditCompleted")
            fragment.detailsViewModelLazy.value.getSuggestionData(c.id, pageSize)
        }
    }

    /** The episode after the playing one among the parts of its season, or null for the last one. */
    private fun findNextEpisode(season: Content): Content? {
        // Matches by id and gives -1 when the playing content is not among the parts. Example: for
        // parts with ids 10, 11 and 12 and content 11, index is 1 and the part with id 12 comes
        // back. For content 12, getOrNull(3) gives null.
        val index = season.parts.indexOfFirst { it.id == content?.id }
        return if (index >= 0) season.parts.getOrNull(index + 1) else null
    }

    private fun bindNextEpisode(next: Content, cover: ImageView) {
        nextEpisode = next
        nextEpisodeId = next.id
        // Falls back to the playing content's cover when the next one has none. bg_card shows
        // while loading and on error.
        Glide.with(cover.context).load(next.getCoverUrl() ?: content?.getCoverUrl())
            .placeholder(R.drawable.bg_card).error(R.drawable.bg_card).into(cover)
    }

    /** The season arrived at the end-credit time: offer its next episode with the countdown. */
    fun loadNextEpisodeForCredit(season: Content) {
        // The last episode, or one not found in the season, gets no credit offer at all.
        val next = findNextEpisode(season) ?: return
        // Without the overlay binding, nothing is bound or started.
        val b = fragment.nextPreviousEpisodeBinding ?: return
        bindNextEpisode(next, b.customImageViewFirst)
        b.layoutThird.visibility = View.VISIBLE
        b.buttonFirst.requestFocus()
        // State and timer are set only after the box is shown and focused. stopCountDown just
        // before keeps a single timer running.
        suggestionsState = SuggestionsState.CREDIT
        stopCountDown()
        // The bar counts tenths of a second. The default 8 seconds gives a max of 80.
        binding.nextEpisodeProgress.max = countDownSeconds * 10
        // The timer gets the step count, the total length in ms and the tick in ms. With the
        // default, that is 80 steps of 100 ms over 8000 ms.
        countDownTimer = NextEpisodeCountDownTimer(this, countDownSeconds * 10, countDownSeconds * 1000L, 100L).also { it.start() }
    }

    /** The season arrived after playback ended: the next episode with its countdown, else suggestions. */
    fun loadNextEpisodeForCreditCompleted(season: Content) {
        val next = findNextEpisode(season)
        // After the last episode, the series' suggestions are asked for instead, by the parent id
        // or, when there is none, the playing content's id.
        if (next == null) {
            setSuggestionType("EpisodeCreditCompletedParent")
            checkIdForSuggestionCreditWithoutParent(season.parent?.id, playerContent.type, pageSize)
            return
        }
        // Without the overlay binding, nothing is shown and no countdown starts.
        val b = fragment.nextPreviousEpisodeBinding ?: return
        bindNextEpisode(next, b.customImageViewSecond)
        fragment.hideRefreshButton()
        b.layoutFourth.visibility = View.VISIBLE
        b.buttonSecond.requestFocus()
        suggestionsState = SuggestionsState.CREDIT_COMPLETE
        stopCountDown()
        // Uses the same tenths scale as the credit countdown, but on the second progress bar.
        binding.nextEpisodeCompletedProgress.max = countDownSeconds * 10
        completedCountDownTimer = NextEpisodeCompletedCountDownTimer(this, countDownSeconds * 10, countDownSeconds * 1000L, 100L).also { it.start() }
    }

    /** Asks for the suggestions of the parent (the series), or of the content itself when it has none. */
    fun checkIdForSuggestionCreditWithoutParent(parentId: Int?, type: String, pageSize: Int) {
        // A null parentId falls back to the playing content's id. With no content either, nothing
        // is requested.
        fragment.detailsViewModelLazy.value.getSuggestionData(parentId ?: (content?.id ?: return), pageSize)
    }

    /** The completed next-episode box was closed: show the suggestions instead. */
    fun showSuggestionListEpisodeCompleted() {
        // Only content with a parent can offer series suggestions. Otherwise nothing happens.
        val parent = content?.parent ?: return
        setSuggestionType("EpisodeCreditCompletedParent")
        // Fetches the parent content, not suggestions. The type set just before tells the receiver
        // of the answer how to treat it.
        fragment.detailsViewModelLazy.value.getContentData(parent.id)
    }

    private fun fillSuggestions(list: List<Content>, title: String?) {
        // Both the presenter's shared list and the adapter are emptied, so a second load replaces
        // the old items rather than appending to them.
        SuggestionsInPlayerPresenter.clearDataList()
        suggestionAdapter.clear()
        // The playing content is left out. Only entries of type item are registered with the
        // presenter, but every entry goes into the adapter.
        list.filter { it.id != content?.id }.forEach {
            if (it.type == "item") {
                // The cover falls back to the playing content's, then to an empty string.
                SuggestionsInPlayerPresenter.initializeContent(Report.getTitle(it), it.getCoverUrl() ?: content?.getCoverUrl() ?: "")
            }
            suggestionAdapter.add(it)
        }
        // A null title clears the text.
        fragment.nextSuggestionContentBinding?.textView?.text = title ?: ""
    }

    /**
     * Suggestions during the end credit: the small box with the first covers and its button, which
     * opens the row (PlayerControlClickListener action 10).
     */
    fun loadRecycleCreditSuggestionsDialog(list: List<Content>, title: String?, type: String) {
        fillSuggestions(list, title)
        // If the list held nothing or only the playing content, the state stays as it was and
        // nothing is shown.
        if (suggestionAdapter.size() == 0) return
        suggestionsState = SuggestionsState.CREDIT
        // Up to four covers. With two suggestions, imageView2 and imageView3 show them, and the
        // other two turn invisible but keep their space.
        fragment.suggestionBinding?.let { b ->
            listOf(b.imageView2, b.imageView3, b.imageView4, b.imageView5).forEachIndexed { i, image ->
                val item = if (i < suggestionAdapter.size()) suggestionAdapter.get(i) as Content else null
                image.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
                if (item != null) Glide.with(image.context).load(item.getCoverUrl()).placeholder(R.drawable.bg_card).error(R.drawable.bg_card).into(image)
            }
            b.linearLayout.visibility = View.VISIBLE
            // Focus goes to the box's button, not to the row.
            b.button.requestFocus()
        }
    }

    /** Suggestions after playback has ended: the row itself, focused. */
    fun loadSuggestionData(list: List<Content>, title: String?) {
        fillSuggestions(list, title)
        // An empty result leaves the state and the panels unchanged.
        if (suggestionAdapter.size() == 0) return
        suggestionsState = SuggestionsState.CREDIT_COMPLETE
        // The credit box is hidden before the row panel appears, so only one of them is on screen.
        fragment.hideShowSuggestionBox()
        fragment.nextSuggestionContentBinding?.linearLayout?.visibility = View.VISIBLE
        focusOverFirstItemOfList()
    }

    fun hasContent() = suggestionAdapter.size() > 0

    fun focusOverFirstItemOfList() {
        // Moves the selection to the first item without animation before the row takes focus.
        rowsFragment.setSelectedPosition(0, false)
        binding.list.requestFocus()
    }

    /** Plays the next episode found for this content. */
    fun startPlayNextEpisode() {
        stopCountDown()
        // Does nothing when no next episode was bound.
        nextEpisode?.let { play(it) }
    }

    /** A suggestion was chosen. */
    fun selectContent(item: Content) {
        stopCountDown()
        // Marked before play, so the playback view model already knows the choice came from a
        // suggestion when the request goes out.
        fragment.playbackViewModel().setVideoIsRelatedToSuggestionOption(true)
        play(item)
    }

    /**
     * Asks for the play data of the content; VideoStateObserver then leaves this player for it. A
     * content with nothing to play (a series) opens its details page instead.
     */
    private fun play(item: Content) {
        val video = item.video
        // Content without a video leaves the player. The flag is cleared before finish so the
        // departing fragment won't release the shared state again, releasePlayer releases it here
        // once, and the details page opens from the finishing activity.
        if (video == null) {
            // Without an activity, nothing happens.
            val a = activity ?: return
            destroyPlayActivityCompletely = false
            a.finish()
            VideoSupportFragment.releasePlayer()
            DetailsActivity.startContentActivity(a, item)
            return
        }
        // Set before the request, so it is already in place when the play data comes back.
        fragment.playbackViewModel().currentContent = item
        fragment.playbackViewModel().getPlayerData(video.id)
    }

    fun stopCountDown() {
        // Cancels and drops both timers. Calling it with none running does nothing.
        countDownTimer?.cancel()
        countDownTimer = null
        completedCountDownTimer?.cancel()
        completedCountDownTimer = null
    }

    /** Back to nothing offered, as after a replay. */
    fun reset() {
        stopCountDown()
        // Clears both the state and the next episode, so later close or click reports send
        // nothing.
        suggestionsState = SuggestionsState.NONE
        nextEpisode = null
        nextEpisodeId = null
    }

    fun sendLogManualClick() {
        // Reported only when a next episode was bound. The source is the playing content's id, or
        // 0 if nothing is playing.
        nextEpisodeId?.let { Report.nextEpisodePlayedManualClick(currentEpisodeId(), it) }
    }

    fun sendLogCloseNextEpisode() {
        val to = nextEpisodeId ?: return
        // The report depends on where the box was closed: after playback ended, or during the
        // credit.
        if (suggestionsState == SuggestionsState.CREDIT_COMPLETE) {
            Report.closeNextEpisodeContentCompleted(currentEpisodeId(), to)
        } else {
            Report.closeNextEpisodeCredit(currentEpisodeId(), to)
        }
    }
}
