/*
 * Builds a side panel that lets the viewer cap ExoPlayer's video resolution or go back to
 * automatic selection. createForTrackSelector must run first. It reads the selector's current
 * mapping and makes one TrackSelectionViewFragment for each video, audio or text renderer that has
 * track groups. It also copies up to five video formats into the shared formatList, which the
 * QualityAdapter lists. The SelectQuality callback clickItemToChoiceQuality rewrites the
 * selector's size limits and closes the panel. Dismissing clears formatList, and state is shared
 * through companion fields and VideoSupportFragment's static player and quality label.
 */
package com.galsario.afarinak.tv.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.Assertions
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.QualityDialogBinding
import com.galsario.afarinak.tv.ui.adapters.QualityAdapter
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectQuality
import com.galsario.afarinak.tv.utils.customClass.Quality.TrackSelectionView
import app.player.ui.ItemClickListener
import app.player.ui.QualityTrackListener
import app.player.ui.TrackNameFormatter

class QualityDialog : DialogFragment(), SelectQuality {

    /**
     * Shared by every instance: formatList keeps its entries until onDismiss clears them, and
     * selectionListener is the QualityTrackListener from the latest createForTrackSelector call,
     * which TrackSelectionViewFragment invokes.
     */
    companion object {
        var dialogInterface: DialogInterface? = null
        var itemSelected = false
        private var selectionListener: DialogInterface.OnClickListener? = null
        /**
         * Holds at most five formats; because it is only emptied on dismiss, entries from an
         * earlier build stay until then.
         */
        var formatList: MutableList<Format> = ArrayList()

        fun willHaveContent(trackSelector: DefaultTrackSelector): Boolean {
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            if (mappedTrackInfo != null) {
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    if (showTabForRenderer(mappedTrackInfo, i)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * A renderer gets a tab only if it has at least one track group and is video, audio or
         * text; a metadata renderer, or an audio renderer with no groups, is skipped.
         */
        private fun showTabForRenderer(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererIndex: Int): Boolean {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            if (trackGroups.length == 0) {
                return false
            }
            return when (mappedTrackInfo.getRendererType(rendererIndex)) {
                C.TRACK_TYPE_VIDEO,
                C.TRACK_TYPE_AUDIO,
                C.TRACK_TYPE_TEXT,
                -> true
                else -> false
            }
        }

        private fun getTrackTypeString(resources: Resources, trackType: Int): String {
            return when (trackType) {
                C.TRACK_TYPE_AUDIO -> "AUDIO"
                C.TRACK_TYPE_VIDEO -> "VIDEO"
                C.TRACK_TYPE_TEXT -> "TXT"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * checkNotNull throws when the selector has no current mapped track info, so
         * willHaveContent is the check to make before calling this.
         */
        fun createForTrackSelector(
            trackSelector: DefaultTrackSelector,
            onDismissListener: DialogInterface.OnDismissListener,
        ): QualityDialog {
            val mappedTrackInfo = Assertions.checkNotNull(trackSelector.currentMappedTrackInfo)
            val dialog = QualityDialog()
            val trackSelectionParameters = trackSelector.parameters
            // This aliases the new dialog's private list, so groups added here become that
            // instance's trackGroupList.
            val mTrackGroupList = dialog.trackGroupList

            // Stored in the companion, so it replaces the listener built for any earlier dialog.
            selectionListener = QualityTrackListener(trackSelectionParameters,
                mappedTrackInfo,
                dialog,
                trackSelector)

            // Called later from onDismiss, before formatList is cleared.
            dialog.dismissListener = onDismissListener

            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                if (showTabForRenderer(mappedTrackInfo, rendererIndex)) {
                    val rendererType = mappedTrackInfo.getRendererType(rendererIndex)

                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

                    // The groups of the video renderers are collected, in renderer order. These
                    // groups are the source of formatList below.
                    if (rendererType == C.TRACK_TYPE_VIDEO) for (groupIndex in 0 until trackGroups.length) mTrackGroupList.add(trackGroups.get(groupIndex))
                    //TrackGroupArray -> TrackGroup 조각.
                    val fragment = TrackSelectionViewFragment()
                    // Each tab starts from the selector's current parameters: the renderer's
                    // disabled flag and any override already set for its groups.
                    val isDisabled = trackSelectionParameters.getRendererDisabled(rendererIndex)
                    val override = trackSelectionParameters
                        .getSelectionOverride(rendererIndex, trackGroups)
                    fragment.init(
                        mappedTrackInfo,
                        rendererIndex,
                        isDisabled,
                        override,
                        false,
                        false,
                    )
                    // Keyed by renderer index so that getIsDisabled and getOverrides look up by
                    // the same index; tabTrackTypes keeps the types in the order the tabs were
                    // made.
                    dialog.tabFragments.put(rendererIndex, fragment)
                    dialog.tabTrackTypes.add(rendererType)
                }
            }
            // Offer at most the first five formats found.
            for (index in mTrackGroupList.indices) {
                // Two video groups of 3 and 4 tracks give all three formats of group 0, then the
                // first two of group 1; the size check runs per track, so the loops still visit
                // every track.
                for (trackIndex in 0 until mTrackGroupList[index].length) {
                    if (formatList.size < 5) {
                        formatList.add(mTrackGroupList[index].getFormat(trackIndex))
                    }
                }
            }
            return dialog
        }
    }

    /**
     * The binding made in onCreateDialog is overwritten in onCreateView, and the view returned
     * there is the one DialogFragment places in the dialog.
     */
    private lateinit var binding: QualityDialogBinding

    private val tabFragments = SparseArray<TrackSelectionViewFragment>()
    private val tabTrackTypes = ArrayList<Int>()
    private var dismissListener: DialogInterface.OnDismissListener? = null

    var adapter: QualityAdapter? = null

    /**
     * Video track groups gathered by createForTrackSelector, used only to fill formatList.
     */
    private val trackGroupList = mutableListOf<TrackGroup>()

    /**
     * Keeps this instance, with its tab fragments and listener, across configuration changes.
     */
    init {
        retainInstance = true
    }

    /**
     * item becomes the shared quality label and null data means automatic; with no player the
     * label is still stored, but the dialog stays open.
     */
    override fun clickItemToChoiceQuality(
        item: String?,
        data: Format?,
    ) {
        VideoSupportFragment.currentQuality = item

        if (VideoSupportFragment.exoPlayer != null) {
            val trackSelector = VideoSupportFragment.exoPlayer!!.trackSelector as DefaultTrackSelector?

            // take the current quality parameters.
            if (trackSelector != null) {
                // Starting from the current parameters keeps every other setting and changes only
                // the video size limits.
                val builder = trackSelector.buildUponParameters()
                if (data != null) {
                    // Choosing a 1280x720 format excludes tracks wider than 1280 or taller than
                    // 720. Null data (automatic) lifts the size cap.
                    builder.setMaxVideoSize(data.width, data.height)
                } else builder.clearVideoSizeConstraints()

                // The same constraints go to the selector and to the player; build() runs twice,
                // giving two equal parameter objects.
                trackSelector.setParameters(builder.build())
                VideoSupportFragment.exoPlayer!!.trackSelectionParameters = builder.build()
            }
            dismiss()
        }
    }

    /**
     * Returns false for a renderer that has no tab.
     */
    fun getIsDisabled(rendererIndex: Int): Boolean {
        val trackSelectionViewFragment = tabFragments.get(rendererIndex)
        return trackSelectionViewFragment != null && trackSelectionViewFragment.isDisabled
    }

    /**
     * Returns an empty list for a renderer with no tab; otherwise the fragment's current list,
     * which init sets to empty or to one override.
     */
    fun getOverrides(rendererIndex: Int): List<DefaultTrackSelector.SelectionOverride> {
        val trackSelectionViewFragment = tabFragments.get(rendererIndex)
        return if (trackSelectionViewFragment == null)
            emptyList()
        else
            trackSelectionViewFragment.overrides!!
    }

    /**
     * One per tab renderer: it holds that renderer's disabled flag and overrides, shows them in a
     * TrackSelectionView, and receives the view's changes as its listener.
     */
    class TrackSelectionViewFragment : Fragment(), TrackSelectionView.TrackSelectionListener {

        private var trackInfo: MappingTrackSelector.MappedTrackInfo? = null
        private var rendererIndex = 0
        var isDisabled = false
        var overrides: List<DefaultTrackSelector.SelectionOverride>? = null

        init {
            retainInstance = true
        }

        /**
         * Must run before the view is created, because onCreateView reads trackInfo,
         * rendererIndex, isDisabled and overrides.
         */
        fun init(
            mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
            rendererIndex: Int,
            initialIsDisabled: Boolean,
            initialOverride: DefaultTrackSelector.SelectionOverride?,
            allowAdaptiveSelections: Boolean,
            allowMultipleOverrides: Boolean,
        ) {
            this.trackInfo = mappedTrackInfo
            this.rendererIndex = rendererIndex
            isDisabled = initialIsDisabled
            overrides = if (initialOverride == null) emptyList() else listOf(initialOverride)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            val rootView: View = inflater.inflate(R.layout.track_selection_dialog, null, false)
            val trackSelectionView = rootView.findViewById<TrackSelectionView>(R.id.track_selection_view)!!

            // The view is fixed to a single non-adaptive choice with no disable row, whatever
            // flags init received.
            trackSelectionView.setShowDisableOption(false)
            trackSelectionView.setAllowMultipleOverrides(false)
            trackSelectionView.setAllowAdaptiveSelections(false)
            trackSelectionView.setTrackNameProvider(TrackNameFormatter())

            // init always sets a list here, so the view is set up whenever init ran first.
            overrides?.let {
                trackSelectionView.init(
                    trackInfo,
                    rendererIndex,
                    isDisabled,
                    it,
                    null,
                    this,
                )
            }
            return rootView
        }

        //trackSelectionListener 상속.
        override fun onTrackSelectionChanged(
            isDisabled: Boolean,
            overrides: List<DefaultTrackSelector.SelectionOverride?>?,
        ) {
            // Stores the view's latest state, then sends the companion's listener a
            // positive-button event after each change.
            this.isDisabled = isDisabled
            this.overrides = overrides as List<DefaultTrackSelector.SelectionOverride>?

            if (selectionListener != null) {
                selectionListener!!.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE)
            }

            itemSelected = true
        }
    }

    /**
     * A plain Dialog titled with the tracks string; its content is replaced by the view from
     * onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = QualityDialogBinding.inflate(LayoutInflater.from(context))
        val dialog =
            Dialog(requireActivity())
        dialog.setContentView(binding.root)

        dialog.setTitle(R.string.tracks)

        return dialog
    }

    @SuppressLint("MissingInflatedId", "ResourceAsColor")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = QualityDialogBinding.inflate(inflater, container, false)
        // On API 23 and lower, the automatic row takes focus and uses the item_selector drawable;
        // newer versions use the theme's selectableItemBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.constraintLayout.requestFocus()
            binding.constraintLayout.setBackgroundResource(R.drawable.item_selector)
        } else {
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            binding.constraintLayout.background = ContextCompat.getDrawable(requireContext(), typedValue.resourceId)
        }

        // The automatic row is checked and highlighted only when the current quality label equals
        // "auto" exactly.
        binding.checkBox.isChecked = VideoSupportFragment.currentQuality == "auto"

        if(VideoSupportFragment.currentQuality == "auto"){
            binding.constraintLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.selected_row)
        }

        val availableOptionRv = binding.recyclerView
        availableOptionRv.layoutManager = LinearLayoutManager(
            availableOptionRv.context,
            RecyclerView.VERTICAL,
            false,
        )
        // The adapter lists the shared formatList and reports choices back through this dialog's
        // SelectQuality callback.
        availableOptionRv.adapter = QualityAdapter(formatList, requireContext(), this)

        binding.constraintLayout.setOnClickListener(ItemClickListener(binding, this, 1))

        return binding.root
    }

    /**
     * Forwards the dismissal to the listener given at creation, then empties formatList so the
     * next createForTrackSelector fills it from scratch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
        formatList.clear()
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()

        // Restyles the window on every resume: no dimming, content width, full height, docked at
        // the end edge with no margins.
        val window = dialog?.window
        if (window != null) {
            window.apply {
                setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.nero)))
                val layoutParams = attributes
                layoutParams.dimAmount = 0f
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.END
                layoutParams.horizontalMargin = 0F
                layoutParams.verticalMargin = 0F
                attributes = layoutParams
            }
        }

    }
}
