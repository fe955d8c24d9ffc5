/*
 * Adapts many single-method callback interfaces onto one class, and each callback casts target to
 * the type it needs and forwards to it. An instance therefore serves only the callbacks whose
 * target type it was built with. Any other call fails with a ClassCastException when it runs.
 * Where one interface method serves two uses, kind picks the branch: 15 for construct, 21 for
 * apply, 8 for timeUsToTargetTime, 26 for accept, 1 for invoke with a listener, and 13 for run.
 * Any other kind takes the else branch. Methods with no branch ignore kind.
 */
package app.tv.listeners

import android.app.usage.UsageStatsManager
import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View

import androidx.core.app.SharedElementCallback
import androidx.core.graphics.Insets
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.d1_2
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.leanback.widget.Action
import androidx.leanback.widget.OnActionClickedListener
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.OnBannerClicked

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.C2
import io.appmetrica.analytics.impl.P5
import io.appmetrica.analytics.impl.l2_2
import io.appmetrica.analytics.location.impl.u_2
import io.appmetrica.analytics.push.provider.firebase.impl.f_2

import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch

import okhttp3.Call
import okhttp3.EventListener

import subtitle.CueEntry
import decoder.DecoderOutputOwner
import decoder.DecoderBuffer
import insets.InsetsHolder
import insets.InsetsView

/**
 * One listener type for many callbacks; [kind] selects which behaviour applies to [target]
 * where a callback serves more than one use.
 */
class DispatchingListener(val target: Any, val kind: Int) : OnBannerClicked,
    ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, OnActionClickedListener, PlayerMessage.Target,
    EventListener.Factory, BinarySearchSeeker.SeekTimestampConverter,
    com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, ObjectConstructor<Any?>,
    InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener,
    SharedElementCallback.OnSharedElementsReadyListener,
    androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter, FunctionWithThrowable<Any?, Any?>,
    ActivationBarrierCallback, OnCompleteListener<Any>, SupportSQLiteOpenHelper.Factory, Consumer<CuesWithTiming>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer> {

    /**
     * Both the owner and the buffer are cast to project types, so a buffer of any other class
     * fails the cast.
     */
    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (target as DecoderOutputOwner).releaseOutputBuffer(outputBuffer as DecoderBuffer)
    }

    /**
     * Kind 15 treats target as a Constructor and any other kind treats it as a Class. The helper's
     * result is returned unchanged.
     */
    override fun construct(): Any? = when (kind) {
        15 -> ConstructorConstructor.s(target as Constructor<*>)

        else -> ConstructorConstructor.e(target as Class<*>)
    }

    /**
     * Message type and payload are ignored. Every delivered message asks the fragment's in-player
     * suggestions to show credit suggestions, and it does nothing while suggestionsInPlayer is
     * null.
     */
    override fun handleMessage(messageType: Int, message: Any?) {
        (target as VideoSupportFragment).suggestionsInPlayer?.showCreditSuggestions()
    }

    override fun onSharedElementsReady() {
        d1_2.C(target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

    /**
     * Wraps the IME content as a one-item ClipData with source 2, which is
     * ContentInfoCompat.SOURCE_INPUT_METHOD. The content goes through the target view's
     * receive-content pipeline. Returns true only when performReceiveContent returns null, meaning
     * nothing was left unconsumed.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        return ViewCompat.performReceiveContent(
            target as View,
            ContentInfoCompat.Builder(
                ClipData(
                    inputContentInfo.description,
                    ClipData.Item(inputContentInfo.contentUri)
                ),
                2
            )
                .setLinkUri(inputContentInfo.linkUri)
                .setExtras(
                    if (Build.VERSION.SDK_INT < 25 || flags and 1 == 0)
                        opts
                    else {
                        // This branch runs on API 25 and later when flag bit 1, the read-URI
                        // grant, is set. The URI permission is requested first, and a failure logs
                        // and returns false, so the content is not delivered.
                        try {
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            Log.w(
                                "InputConnectionCompat",
                                "Can't insert content from IME; requestPermission() failed",
                                e
                            )
                            return false
                        }
                        // Copies opts so the caller's bundle is not changed. A null opts gives a
                        // new empty bundle.
                        val b = opts?.let { Bundle(it) } ?: Bundle()
                        // The unwrapped platform content info is stored in the extras so a
                        // receiver can read it from there.
                        b.putParcelable(
                            "androidx.core.view.extra.INPUT_CONTENT_INFO",
                            inputContentInfo.unwrap() as Parcelable?)
                        b
                    }
                )
                .build()
        ) == null
    }

    /**
     * Caches, per side, the smaller of the system-bar and tappable-element insets, both as visible
     * and ignoring visibility. For example, a system-bar bottom of 48 and a tappable bottom of 0
     * give a bottom of 0. Each holder item must be an InsetsView.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = target as InsetsHolder
        val holderViews = holder.items
        val compat = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val vis = windowInsets.getInsets(WindowInsetsCompat.Type.tappableElement())
        val combinedInsets = Insets.min(compat, vis)
        val compatV = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        val visV = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())
        val combinedInsetsIgnoringVisibility =
            Insets.min(compatV, visV)
        // Views are updated only when either combined value differs from the cached one, so
        // repeated identical dispatches do no work.
        if (combinedInsets != holder.insets
            || combinedInsetsIgnoringVisibility != holder.insetsIgnoringVisibility) {

            holder.insets = combinedInsets
            holder.insetsIgnoringVisibility = combinedInsetsIgnoringVisibility

            // Walks the items from last to first and gives each one both inset values before
            // calling applyInsets.
            var v = holderViews.size - 1
            while (v >= 0) {
                val inflaterView = holderViews[v]
                val insetView = inflaterView as InsetsView
                insetView.insets = combinedInsets
                insetView.insetsIgnoringVisibility = combinedInsetsIgnoringVisibility
                insetView.applyInsets()
                v--
            }
        }

        // The insets are returned as received and are not consumed, so dispatch to children
        // continues.
        return windowInsets
    }

    /**
     * This overload takes the media3 definition and the next takes the exoplayer2 one. Each
     * forwards the target factory and the definition to its static a and returns the result.
     */
    override fun createAdaptiveTrackSelection(
        trackSelections: ExoTrackSelection.Definition,
    ): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelections)
    }

    override fun createAdaptiveTrackSelection(
        definition: com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition,
    ): com.google.android.exoplayer2.trackselection.ExoTrackSelection {
        return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a(
            target as com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory,
            definition
        )
    }

    /**
     * Acts as the iteration-finished event and wraps the accumulated flags in Player.Events for
     * the target player's onEvents.
     */
    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        val player = target as SimpleBasePlayer
        listener.onEvents(player, Player.Events(flags))
    }

    /**
     * Kind 21 needs the input to be a UsageStatsManager, and any other kind needs a
     * LocationManager.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        21 -> C2.c(target as l2_2, input as UsageStatsManager)

        else -> u_2.a(target as u_2, input as LocationManager)
    }

    /**
     * Kind 8 uses the exoplayer2 FLAC metadata and other kinds use the media3 one. Both map a time
     * in microseconds to a sample number.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = when (kind) {
        8 -> (target as FlacStreamMetadata).getSampleNumber(timeUs)

        else -> (target as androidx.media3.extractor.FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Every call gets the same EventListener instance, so calls share its state.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onWaitFinished() {
        P5.a(target as P5)
    }

    /**
     * Kind 26 encodes the cues with their duration, pairs them with the start time in a CueEntry
     * and always appends that entry to d. Other kinds append the timing object unchanged to an
     * ImmutableList.Builder.
     */
    override fun accept(cuesWithTiming: CuesWithTiming) {
        when (kind) {
            26 -> {
                target as SubtitleExtractor
                val cueBuilder = CueEntry(
                    cuesWithTiming.startTimeUs,
                    target.b.encode(cuesWithTiming.cues, cuesWithTiming.durationUs)
                )
                target.d.add(cueBuilder)
                // -9223372036854775807L is C.TIME_UNSET. When k is unset, every cue is passed on;
                // otherwise only cues still showing at or after k are, so one active at k is too.
                if (target.k == -9223372036854775807L
                    || cuesWithTiming.endTimeUs >= target.k) {
                    target.a(cueBuilder)
                }
            }

            else -> {
                (target as ImmutableList.Builder<CuesWithTiming>).add(cuesWithTiming)
            }
        }
    }

    /**
     * Rebuilds the configuration on the target context and keeps only the incoming name and
     * callback. The no-backup directory and data loss on recovery are always turned on.
     */
    override fun create(
        configuration: SupportSQLiteOpenHelper.Configuration,
    ): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(
            configuration =
                SupportSQLiteOpenHelper.Configuration
                    .builder(target as Context)
                    .name(configuration.name)
                    .callback(configuration.callback)
                    .noBackupDirectory(true)
                    .allowDataLossOnRecovery(true)
                    .build()
        )
    }

    override fun perform(view: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, args)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    /**
     * Kind 1 reports target to the listener as changed tracks, and any other kind reports it as
     * changed media metadata.
     */
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            1 -> {
                listener.onTracksChanged(target as Tracks)
            }

            else -> {
                listener.onMediaMetadataChanged(target as MediaMetadata)
            }
        }
    }

    /**
     * Kind 13 draws for a MaskableFrameLayout target and any other kind for a NavigationView
     * target.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            13 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Passes the latch and the completed task to f_2.a.
        f_2.a(target as CountDownLatch, task)
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.b(target as MaterialButton, cornerSize)
    }

    /**
     * All four arguments reach the presenter unchanged.
     */
    override fun onSliderItemClicked(
        url: String,
        cover: String,
        title: String,
        vpCount: Int,
    ) {
        (target as BannerPresenter).onSliderItemClicked(url, cover, title, vpCount)
    }

    /**
     * Action 1 plays only a selected item that is not coming soon, has a video and is of type
     * item, content or SHORTVIDEO, compared without case. Action 4 selects row 1 when there are at
     * least two rows. Action 2 selects the last row, so 3 rows give position 2.
     */
    override fun onActionClicked(action: Action) {
        val frag = target as VideoDetailsFragment
        val selectedItem = frag.selectedContent
        if (action.id == 1.toLong()
            && selectedItem != null
            && !selectedItem.isComingSoon
            && selectedItem.video != null) {
            if ("item".equals(selectedItem.type, true)
                || "content".equals(selectedItem.type, true)
                || "SHORTVIDEO".equals(selectedItem.type, true)
            ) {
                // The video is read again into a local and checked, because a property of another
                // object cannot be smart-cast.
                val v = selectedItem.video
                if (v != null) {
                    frag.sendPlayRequest(v.id)
                }
            }
        } else if (action.id == 4.toLong() && frag.rowsAdapter?.size()!! > 1) {
            frag.setSelectedPosition(1)
        } else if (action.id == 2.toLong() && frag.rowsAdapter?.size()!! > 0) {
            frag.setSelectedPosition(frag.rowsAdapter?.size()!! - 1)
        }
    }
}
