/*
 * Plays one content in a full-screen StyledPlayerView. The arguments from newInstance are read in
 * onCreate, the views and shared dialog choices are set up in onCreateView, and onViewCreated
 * wires the controls, fills the subtitle list and starts the observers. onStart then builds the
 * player from that subtitle list, so the order matters, and runs a 500 ms ticker that refreshes
 * the time bar until onStop. Playback sessions are recorded through addEvent and sent by
 * sendTrackingLog when playback ends and in onDestroy. The player is shared through the companion,
 * so onDestroy only releases it while it is still this fragment's.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.network.callbacks.DeviceIdDataSourceFactory
import app.network.callbacks.PlayerControlClickListener
import app.network.callbacks.PlayerVisibilityListener
import app.network.callbacks.RetryAction
import app.network.callbacks.VideoKeyListener
import app.network.callbacks.VideoStateObserver
import app.network.callbacks.VideoStateResetCoroutine
import app.tv.listeners.ControlClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.AdData
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.MediaEvent
import com.galsario.afarinak.tv.data.models.MediaTrackingData
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.data.models.Video
import com.galsario.afarinak.tv.data.models.events.EventUnrecognizedException
import com.galsario.afarinak.tv.databinding.CustomPlayerLayoutBinding
import com.galsario.afarinak.tv.databinding.LayoutNextPreviousEpisodeBinding
import com.galsario.afarinak.tv.databinding.LayoutNextSuggestionContentBinding
import com.galsario.afarinak.tv.databinding.LayoutSuggestionBinding
import com.galsario.afarinak.tv.databinding.LbVideoSurfaceCustomBinding
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.SuggestionsInPlayer
import com.galsario.afarinak.tv.ui.adapters.ExoPlayerAdapterCustom
import com.galsario.afarinak.tv.ui.popUp.PopupUnRecognizedCodeExceptionPlayer
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.ShowErrorPopup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch
import java.util.Formatter
import java.util.Locale
import kotlin.math.ceil

/**
 * The player: an ExoPlayer built by ExoPlayerAdapterCustom (with the remote buffer settings) in a
 * StyledPlayerView whose controls are custom_player_layout; the overlays of the next episode and of
 * the suggestions (SuggestionsInPlayer); the tracking of play, pause, seek and complete
 * (MediaTrackingData, sent as a "stream" event); and the error popups with their retries.
 * The player, its track selector and the choices of the player dialogs live in the companion, where
 * the dialogs reach them.
 */
class VideoSupportFragment : Fragment(), Player.Listener {

    /**
     * The companion outlives each fragment; onCreateView resets the dialog choices and the
     * language list for every new player.
     */
    companion object {
        private const val ARG_CONTENT = "content"
        private const val ARG_VIDEO = "video"
        private const val ARG_PLAY = "play"
        private const val ARG_POSITION = "position"
        private const val ARG_AD = "ad"
        private const val ARG_END_CREDIT = "end_credit_start_time"

        var exoPlayer: ExoPlayer? = null
        var trackSelector: DefaultTrackSelector? = null

        /** The row last chosen in a player dialog. */
        var viewItem: View? = null
        var currentQuality: String? = "auto"
        var currentSubtitle: String? = "auto"
        var currentLanguage: String? = "auto"
        var currentSpeed: Float = 1f

        /** The audio tracks of the media, one format per track group. */
        val languageList: MutableList<Format> = ArrayList()
        val playbackSpeeds: ArrayList<Float> = ArrayList()

        /** The time bar of the player on screen, for the key listeners of the overlays. */
        var defaultTimeBar: DefaultTimeBar? = null

        /**
         * The end-credit time is stored only when non-null, so onCreate can tell it is missing
         * from the absent key rather than from a 0.
         */
        fun newInstance(
            content: Content?,
            video: Video?,
            play: Play?,
            position: Int,
            adData: AdData?,
            endCreditStartTime: Int?
        ): VideoSupportFragment {
            val fragment = VideoSupportFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_CONTENT, content)
                putSerializable(ARG_VIDEO, video)
                putSerializable(ARG_PLAY, play)
                putInt(ARG_POSITION, position)
                putSerializable(ARG_AD, adData)
                if (endCreditStartTime != null) putInt(ARG_END_CREDIT, endCreditStartTime)
            }
            return fragment
        }

        /**
         * Nulls both references, so anything that later reads the companion sees no player.
         */
        fun releasePlayer() {
            exoPlayer?.release()
            exoPlayer = null
            trackSelector = null
        }
    }

    /** The audio and subtitle tracks offered by the dialogs. */
    class TrackHelper {
        /**
         * The getter returns a new copy on each call, so changes to the returned list never reach
         * the companion's list.
         */
        val languageList: MutableList<Format?> get() = ArrayList(VideoSupportFragment.languageList)
        val subtitleList: MutableList<MediaItem.SubtitleConfiguration> = ArrayList()
    }

    var content: Content? = null
    var video: Video? = null
    var play: Play? = null
    var adData: AdData? = null
    /**
     * In seconds; initializePlayer multiplies it by 1000 before seeking.
     */
    private var startPosition = 0
    /**
     * Passed unchanged as the player message position, which is in milliseconds.
     */
    private var endCreditStartTime: Int? = null
    private var title: String? = null

    var surfaceBinding: LbVideoSurfaceCustomBinding? = null
    var customPlayerBinding: CustomPlayerLayoutBinding? = null

    @JvmField
    var nextPreviousEpisodeBinding: LayoutNextPreviousEpisodeBinding? = null

    @JvmField
    var suggestionBinding: LayoutSuggestionBinding? = null

    @JvmField
    var nextSuggestionContentBinding: LayoutNextSuggestionContentBinding? = null

    @JvmField
    var logoView: ImageView? = null
    var progressBar: ProgressBar? = null
    var styledPlayerView: StyledPlayerView? = null

    var suggestionsInPlayer: SuggestionsInPlayer? = null
    val trackHelper = TrackHelper()

    /** The tracking of this playback, sent as the "stream" event. */
    val playbackStats = MediaTrackingData()

    var countLanguage = 0
    /**
     * isOverlayVisible counts the refresh box by this flag rather than by the view's visibility;
     * hideRefreshButton clears it.
     */
    var statusRefresh = false
    /**
     * Set at the first ENDED state, so the end-of-play log is sent once per ending.
     */
    var isPlaybackEnded = false

    @JvmField
    var isQualityDialogShown = false
    val errorPopupTag = "player_error_popup"

    private var playerAdapter: ExoPlayerAdapterCustom? = null
    /**
     * One builder is reused by the formatter; Util.getStringForTime empties it on each call, so a
     * tick allocates no new buffer.
     */
    private val timeText = StringBuilder()
    private val timeFormatter = Formatter(timeText, Locale.getDefault())
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms. onStart posts it and onStop removes it, so it only runs while
     * the fragment is started.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            updateControls()
            progressHandler.postDelayed(this, 500)
        }
    }

    val detailsViewModelLazy: Lazy<DetailsPageViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        VideoSupportFragmentDetailsViewModelProvider(
            this, null, VideoSupportFragmentFragmentProvider(this), null, null
        ).invoke()
    }
    private val playerViewModelLazy: Lazy<PlayerViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        VideoSupportFragmentPlayerViewModelProvider(
            this, null, VideoSupportFragmentFragmentProvider(this), null, null
        ).invoke()
    }

    fun playbackViewModel(): PlayerViewModel = playerViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no position argument getInt gives 0, and initializePlayer then does no seek.
        arguments?.let {
            content = it.getSerializable(ARG_CONTENT) as Content?
            video = it.getSerializable(ARG_VIDEO) as Video?
            play = it.getSerializable(ARG_PLAY) as Play?
            startPosition = it.getInt(ARG_POSITION)
            adData = it.getSerializable(ARG_AD) as AdData?
            endCreditStartTime = if (it.containsKey(ARG_END_CREDIT)) it.getInt(ARG_END_CREDIT) else null
        }
        // If the intent has no "TITLE" extra, the title view shows empty text.
        title = activity?.intent?.getStringExtra("TITLE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the root to the container.
        val surface = LbVideoSurfaceCustomBinding.inflate(inflater, container, false)
        surfaceBinding = surface
        val root = surface.root
        styledPlayerView = root.findViewById(R.id.exoPlayerView)
        progressBar = root.findViewById(R.id.progressBar)
        logoView = root.findViewById(R.id.overlayImage)
        // Each !! throws if the surface layout lacks that overlay id.
        nextSuggestionContentBinding = LayoutNextSuggestionContentBinding.bind(root.findViewById<View>(R.id.epgLayout)!!)
        nextPreviousEpisodeBinding = LayoutNextPreviousEpisodeBinding.bind(root.findViewById<View>(R.id.nifLayout)!!)
        suggestionBinding = LayoutSuggestionBinding.bind(root.findViewById<View>(R.id.nvOverlay)!!)
        customPlayerBinding = CustomPlayerLayoutBinding.bind(root.findViewById<View>(R.id.customPlayerRoot)!!)
        // The static time bar now points at this fragment's bar; onDestroyView clears it only if
        // it still does.
        defaultTimeBar = customPlayerBinding?.timeBar

        // The speed list is static and outlives this fragment; it is filled only once.
        if (playbackSpeeds.isEmpty()) {
            playbackSpeeds.addAll(listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f))
        }
        // The dialogs' choices start over with each player.
        currentQuality = "auto"
        currentLanguage = "auto"
        currentSubtitle = "auto"
        currentSpeed = 1f
        viewItem = null
        // audioLanguage appends to this shared list, so without this clear a previous media's
        // tracks would remain.
        languageList.clear()

        content?.let { Report.play(it) }
        Report.screenView("Video_Exo", null)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controls = customPlayerBinding!!
        val playerView = styledPlayerView!!

        val prefManager = PrefManager.get()
        if (prefManager?.isAuthorized == true) {
            // Only authorized users see a message; which one depends on whether a charge exists
            // and whether it has expired.
            val charge = prefManager.charge
            controls.myTextView.text = if (charge != null && !charge.isExpired)
                RemoteConfig.getRemoteString(R.string.msg_charge_expired)
            else RemoteConfig.getRemoteString(R.string.msg_memberships_expired)
        }
        // The intent's title wins over the content's own title.
        controls.textView.text = title ?: content?.title

        // FILL stretches the video to the view bounds and ignores the aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        @Suppress("DEPRECATION")
        playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        playerView.setControllerVisibilityListener(PlayerVisibilityListener(this))
        playerView.setOnKeyListener(VideoKeyListener(this, 0))

        controls.imageView1.setOnClickListener(PlayerControlClickListener(this, 13))
        controls.imageView2.setOnClickListener(PlayerControlClickListener(this, 11))
        controls.imageView3.setOnClickListener(ControlClickListener(2))
        controls.imageView4.setOnClickListener(PlayerControlClickListener(this, 1))
        controls.imageView5.setOnClickListener(ControlClickListener(3))
        controls.imageView6.setOnClickListener(PlayerControlClickListener(this, 12))
        controls.imageView7.setOnClickListener(PlayerControlClickListener(this, 0))
        // Key-listener cases per button: imageView1→1, imageView2→2, imageView3→3, imageView4→5,
        // imageView5→6, imageView6→7, imageView7→4.
        listOf(controls.imageView1, controls.imageView2, controls.imageView3, controls.imageView4,
            controls.imageView5, controls.imageView6, controls.imageView7).zip(listOf(1, 2, 3, 5, 6, 7, 4)).forEach { (button, case) ->
            button.setOnKeyListener(VideoKeyListener(this, case))
        }
        controls.timeBar.setOnKeyListener(VideoKeyListener(this, 8))
        controls.timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {}
            override fun onScrubMove(timeBar: TimeBar, position: Long) {}
            // The time bar position is in milliseconds, the same units updateControls feeds it, so
            // it seeks directly; a cancelled scrub leaves playback where it was.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (!canceled) exoPlayer?.seekTo(position)
            }
        })
        // Without subtitles the button is hidden, so it cannot open an empty list.
        play?.subtitles?.forEach {
            trackHelper.subtitleList.add(
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage(it.language)
                    .setLabel(it.label)
                    .setSelectionFlags(C.SELECTION_FLAG_AUTOSELECT)
                    .build()
            )
        }
        controls.imageView2.visibility = if (trackHelper.subtitleList.isEmpty()) View.GONE else View.VISIBLE
        // The language button stays hidden until audioLanguage finds more than one audio track.
        controls.imageView7.visibility = View.GONE

        val episode = nextPreviousEpisodeBinding!!
        episode.layoutFirst.setOnClickListener(PlayerControlClickListener(this, 5))
        episode.buttonFirst.setOnClickListener(PlayerControlClickListener(this, 3))
        episode.buttonSecond.setOnClickListener(PlayerControlClickListener(this, 4))
        episode.imageViewFirst.setOnClickListener(PlayerControlClickListener(this, 6))
        episode.imageViewSecond.setOnClickListener(PlayerControlClickListener(this, 7))
        nextSuggestionContentBinding!!.imageView.setOnClickListener(PlayerControlClickListener(this, 8))
        suggestionBinding!!.imageView.setOnClickListener(PlayerControlClickListener(this, 9))
        suggestionBinding!!.button.setOnClickListener(PlayerControlClickListener(this, 10))

        suggestionsInPlayer = SuggestionsInPlayer(this)

        // Observers are tied to the view's lifecycle, so they stop before onDestroyView nulls the
        // bindings they touch.
        val owner = viewLifecycleOwner
        val details = detailsViewModelLazy.value
        details.contentData.observe(owner) { VideoStateObserver(this, 0).invoke(it) }
        details.suggestionData.observe(owner) { VideoStateObserver(this, 1).invoke(it) }
        playbackViewModel().playerData.observe(owner) { VideoStateObserver(this, 2).invoke(it) }
        playbackViewModel().errorEvent.observe(owner) { VideoStateObserver(this, 3).invoke(it) }
        details.errorEvent.observe(owner) { VideoStateObserver(this, 4).invoke(it) }
    }

    override fun onStart() {
        super.onStart()
        // The player is built only once per fragment; later starts reuse it.
        if (playerAdapter == null) initializePlayer()
        progressHandler.post(progressUpdater)
    }

    /**
     * Builds the player on the stream of the play data, with its subtitles, and starts it. The
     * player, its track selector and the fragment's listeners go to the companion and the view.
     */
    private fun initializePlayer() {
        // Without a stream link nothing is built and playerAdapter stays null, so every onStart
        // tries again.
        val link = play?.linkStream ?: return
        val adapter = ExoPlayerAdapterCustom(requireContext())
        playerAdapter = adapter
        val newPlayer = adapter.player
        exoPlayer = newPlayer
        // The cast assumes the adapter builds its player with a DefaultTrackSelector; any other
        // selector throws ClassCastException.
        val selector = newPlayer.trackSelector as DefaultTrackSelector
        trackSelector = selector
        // "fa" is an ISO 639-1 code: the player prefers Persian audio when the stream offers it.
        selector.setParameters(selector.buildUponParameters().setPreferredAudioLanguage("fa"))

        Log.i("url_is", link)
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(link))
            .setSubtitleConfigurations(trackHelper.subtitleList)
            .build()
        // The stream goes through DeviceIdDataSourceFactory; DefaultMediaSourceFactory also loads
        // the side-loaded subtitles through that factory.
        newPlayer.setMediaSource(DefaultMediaSourceFactory(DeviceIdDataSourceFactory()).createMediaSource(mediaItem))
        // Seconds to milliseconds: a start position of 90 seeks to 90000.
        if (startPosition > 0) newPlayer.seekTo(startPosition * 1000L)

        newPlayer.addAnalyticsListener(VideoSupportFragmentAnalyticsListener(this))
        newPlayer.addListener(VideoSupportFragmentSeekTrackingListener(this))
        newPlayer.addListener(VideoSupportFragmentPlayPauseTrackingListener(this))
        newPlayer.addListener(VideoSupportFragmentErrorListener(this))
        newPlayer.addListener(VideoSupportFragmentSeekOverlayListener(this))
        // The fragment registers itself last, for onPlaybackStateChanged.
        newPlayer.addListener(this)
        // At the end-credit time the next episode or the suggestions are offered.
        endCreditStartTime?.let { time ->
            newPlayer.createMessage { _, _ -> suggestionsInPlayer?.showCreditSuggestions() }
                .setLooper(Looper.getMainLooper())
                .setPosition(time.toLong())
                .setDeleteAfterDelivery(false)
                .send()
        }
        styledPlayerView?.player = newPlayer
        adapter.onStart()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // ENDED can be reported again; the flag keeps a repeat from sending a second log.
        if (playbackState == Player.STATE_ENDED && !isPlaybackEnded) {
            isPlaybackEnded = true
            // The session is reported at its end; its statistics are cleared a moment later, so
            // a replay starts a new one.
            sendTrackingLog()
            lifecycleScope.launch { VideoStateResetCoroutine(this@VideoSupportFragment).invoke(this) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the prepared player and its position, so playback can resume.
        playerAdapter?.onStop()
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticker, so the time bar is not updated while the fragment is stopped.
        progressHandler.removeCallbacks(progressUpdater)
    }

    override fun onDestroyView() {
        // The countdown is stopped before its owner is dropped, so it cannot run against released
        // views.
        suggestionsInPlayer?.stopCountDown()
        suggestionsInPlayer = null
        // The static bar is only cleared if it is still this fragment's; another player may
        // already have replaced it.
        if (defaultTimeBar === customPlayerBinding?.timeBar) defaultTimeBar = null
        // The player is detached from the view before the view reference is dropped.
        styledPlayerView?.player = null
        surfaceBinding = null
        customPlayerBinding = null
        nextPreviousEpisodeBinding = null
        suggestionBinding = null
        nextSuggestionContentBinding = null
        logoView = null
        progressBar = null
        styledPlayerView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A last event, then the tracking log.
        addEvent("close", -1, null)
        // Because the close event ends any open play or pause segment, its time is already in the
        // duration when the log is sent.
        sendTrackingLog()
        val own = playerAdapter?.player
        // Equal means the companion still holds this fragment's player, so releasePlayer frees it
        // and nulls the shared references.
        if (exoPlayer === own) {
            releasePlayer()
        } else if (SuggestionsInPlayer.destroyPlayActivityCompletely) {
            own?.release()
        }
        // When another content took over, its player was released then and the shared state is
        // the new player's.
        SuggestionsInPlayer.destroyPlayActivityCompletely = true
        playerAdapter = null
        super.onDestroy()
    }

    /**
     * Adds a tracking event. Position -1 means the current playhead, in whole seconds. An open play
     * or pause segment is closed at this position and its span added to the watched duration.
     */
    @Synchronized
    fun addEvent(event: String, position: Long, offset: Int?) {
        // For example, with a last event of play at 30 and a playhead of 75400 ms, pos becomes 75:
        // the play event gets offset 75, 45 s is added to duration, and pause at 75 is appended. A
        // negative diff after a seek back adds nothing.
        var pos = position
        if (pos == -1L) pos = (playerAdapter?.player?.currentPosition ?: 0L) / 1000
        val events = playbackStats.events
        if (events.isNotEmpty()) {
            val last = events[events.size - 1]
            if ("play" == last.event || "pause" == last.event) {
                last.offset = pos.toInt()
                val diff = pos.toInt() - last.position
                if (diff > 0) playbackStats.duration = playbackStats.duration + diff
            }
        }
        events.add(MediaEvent(event, pos.toInt(), offset))
    }

    /** Sends the tracking of this playback as the "stream" event of the content. */
    private fun sendTrackingLog() {
        // With no recorded events nothing is sent.
        if (playbackStats.events.isEmpty()) return
        val intent = activity?.intent
        // The session counts as restricted when an age limit or a time limit is set.
        val prefManager = PrefManager.get()
        val isRestricted = (prefManager?.ageLimit ?: 0) != 0 || (prefManager?.timeLimit ?: 0) != 0
        // A missing ID extra sends 0.
        val eventLog = EventLog("stream", intent?.getIntExtra("ID", 0) ?: 0, isRestricted)
        playbackStats.isFree = intent?.getBooleanExtra("FREE", false) ?: false
        // Tracked duration is in seconds and the player's duration in milliseconds.
        val duration = playerAdapter?.player?.duration ?: C.TIME_UNSET
        // Runs only when the duration is known, since TIME_UNSET is negative. For example, 45 s
        // watched of 600000 ms gives 45 × 100000 / 600000 = 7.5, which rounds up to 8 percent.
        if (duration > 0) playbackStats.percent = ceil(playbackStats.duration * 100000.0 / duration).toInt()
        eventLog.setData(playbackStats)
        // A failed send is only printed, so ending playback or destroying the fragment goes on.
        try {
            Application.get()?.send(eventLog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Collects the audio tracks of the media; the language button shows when there is a choice. */
    fun audioLanguage() {
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        // Only the first format of each audio group is taken. For example, two
                        // audio groups make the list size 2, which shows the button.
                        languageList.add(trackGroups.get(groupIndex).getFormat(0))
                    }
                }
            }
        }
        customPlayerBinding?.imageView7?.visibility = if (languageList.size > 1) View.VISIBLE else View.GONE
    }

    /** The cover of an audio-only content, shown as the player's artwork. */
    fun loadImageAudioCover(url: String?, activity: FragmentActivity?) {
        if (url == null || activity == null) return
        // The load is tied to the activity's lifecycle. A cleared load leaves the artwork already
        // set in place.
        Glide.with(activity).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                styledPlayerView?.defaultArtwork = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** A player error that is no HTTP error: its popup retries the player when back online. */
    fun showDialogUnrecognizedException(error: PlaybackException) {
        val event = EventUnrecognizedException("player_unrecognized_exception", error.errorCodeName, content?.id)
        // The report is sent even when no popup is shown below.
        AppMetrica.reportEvent("Player Unrecognized Exception", Gson().toJson(event))
        val activity = activity ?: return
        // No popup is shown while detached or while one with the same tag is already showing.
        if (!isAdded || parentFragmentManager.findFragmentByTag(errorPopupTag) != null) return
        ShowErrorPopup.setErrorPopup(
            RetryAction(this, 0), "network", "player", error.errorCode,
            activity, errorPopupTag, PopupUnRecognizedCodeExceptionPlayer()
        )
    }

    /** Shows the playhead, the duration and the buffer on the time bar, and the times beside it. */
    fun updateControls() {
        val p = playerAdapter?.player ?: return
        val controls = customPlayerBinding ?: return
        // An unknown duration shows as 0, on the bar and in the text.
        val duration = if (p.duration == C.TIME_UNSET) 0 else p.duration
        controls.timeBar.setDuration(duration)
        controls.timeBar.setPosition(p.currentPosition)
        controls.timeBar.setBufferedPosition(p.bufferedPosition)
        // Both texts are looked up by id on each tick. Util.getStringForTime turns 75000 ms into
        // "1:15".
        controls.root.findViewById<TextView>(R.id.positionText)?.text = Util.getStringForTime(timeText, timeFormatter, p.currentPosition)
        controls.root.findViewById<TextView>(R.id.durationText)?.text = Util.getStringForTime(timeText, timeFormatter, duration)
    }

    /** Back from the end of playback, before a replay: every end-of-play box goes. */
    fun resetPlayback() {
        suggestionsInPlayer?.reset()
        hideRefreshButton()
        hideNextEpisodeOverlay()
        hideShowSuggestionBox()
        hideSuggestionBox()
    }

    fun stopNextEpisodeCountdown() {
        suggestionsInPlayer?.stopCountDown()
    }

    /** Moves the overlays up while the controls show (100) and down when they hide (20), in dp. */
    fun setControlsMargin(margin: Int) {
        val root = surfaceBinding?.root ?: return
        // For example, 100 dp at density 2.0 gives a 200 px bottom margin.
        val px = (margin * resources.displayMetrics.density).toInt()
        listOf(R.id.nifLayout, R.id.nvOverlay, R.id.epgLayout).forEach { id ->
            val overlay = root.findViewById<View>(id) ?: return@forEach
            val params = overlay.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = px
            overlay.layoutParams = params
        }
    }

    /**
     * A null view counts as not shown.
     */
    private fun isShown(view: View?) = view?.visibility == View.VISIBLE

    // The refresh box shown when playback ends (layoutFirst), which replays the content.
    fun isStatusRefreshVisible() = statusRefresh

    fun hideRefreshButton() {
        nextPreviousEpisodeBinding?.layoutFirst?.visibility = View.INVISIBLE
        statusRefresh = false
    }

    // The next episode offered at the end-credit time (layoutThird), which skips the credits.
    fun isSkipCreditsVisible() = isShown(nextPreviousEpisodeBinding?.layoutThird)

    fun hideSkipCredits() {
        nextPreviousEpisodeBinding?.layoutThird?.visibility = View.INVISIBLE
        // Hiding this box also stops the next-episode countdown.
        stopNextEpisodeCountdown()
    }

    // The next episode offered when playback has ended (layoutFourth).
    fun isNextEpisodeCreditCompletedVisible() = isShown(nextPreviousEpisodeBinding?.layoutFourth)

    fun hideNextEpisodeCreditCompletedBox() {
        nextPreviousEpisodeBinding?.layoutFourth?.visibility = View.INVISIBLE
        stopNextEpisodeCountdown()
    }

    /**
     * Hides both end boxes; the countdown is left to stopNextEpisodeCountdown.
     */
    fun hideNextEpisodeOverlay() {
        nextPreviousEpisodeBinding?.layoutThird?.visibility = View.INVISIBLE
        nextPreviousEpisodeBinding?.layoutFourth?.visibility = View.INVISIBLE
    }

    // The small suggestion box with its button (nvOverlay).
    fun isShowSuggestionVisible() = isShown(suggestionBinding?.linearLayout)

    fun hideShowSuggestionBox() {
        suggestionBinding?.linearLayout?.visibility = View.INVISIBLE
    }

    // The row of suggestions (epgLayout).
    fun isSuggestionBoxVisible() = isShown(nextSuggestionContentBinding?.linearLayout)

    fun hideSuggestionBox() {
        nextSuggestionContentBinding?.linearLayout?.visibility = View.INVISIBLE
    }

    /**
     * False also while suggestionsInPlayer is null, that is before onViewCreated or after
     * onDestroyView.
     */
    fun hasSuggestionContent() = suggestionsInPlayer?.hasContent() == true

    /**
     * True when any end-of-play or suggestion box is up; the refresh box is counted by its flag,
     * the others by visibility.
     */
    fun isOverlayVisible() = statusRefresh || isSkipCreditsVisible() || isNextEpisodeCreditCompletedVisible() ||
        isShowSuggestionVisible() || isSuggestionBoxVisible()
}
