/*
 * Keeps one row per track of one renderer. The chosen state lives in two fields: isDisabled, and
 * an ordered map from group index to SelectionOverride. init loads the renderer's track groups and
 * the starting choice, and buildTrackViews then replaces the track rows. Every click edits the
 * state and goes through changed, which redraws the check marks and sends the listener a copy of
 * the overrides. The option setters may be called before or after init, and each one refreshes the
 * rows it affects.
 */
package com.galsario.afarinak.tv.utils.customClass.Quality

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.ui.TrackNameProvider

/**
 * The tracks of one renderer as a list of single-choice rows: an optional "disable" row, the
 * "default" row (no override: the track selector chooses) and a row per playable track. Choosing a
 * row sets the renderer's disabled flag and its selection overrides and tells the listener.
 */
class TrackSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told of every change of the renderer's disabled flag and overrides. */
    interface TrackSelectionListener {
        fun onTrackSelectionChanged(
            isDisabled: Boolean,
            overrides: List<DefaultTrackSelector.SelectionOverride?>?,
        )
    }

    /**
     * Declared before the init block, so both rows exist when init adds them; they stay the first
     * two children while track rows are rebuilt below them.
     */
    private val disableView = newRow().apply { text = "Disable"; setOnClickListener { onDisableClicked() } }
    private val defaultView = newRow().apply { text = "Auto"; setOnClickListener { onDefaultClicked() } }
    /**
     * Holds only the track rows, so a rebuild removes these without touching the disable and
     * default rows.
     */
    private val trackViews = ArrayList<CheckedTextView>()

    private var showDisableOption = false
    private var allowMultipleOverrides = false
    private var allowAdaptiveSelections = false
    private var trackNameProvider: TrackNameProvider = DefaultTrackNameProvider(resources)
    private var trackFormatComparator: Comparator<Format>? = null
    private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    private var rendererIndex = 0
    private var trackGroups = TrackGroupArray.EMPTY
    private var listener: TrackSelectionListener? = null

    var isDisabled = false
        private set

    /** The chosen tracks per track group index. */
    private val overrides = LinkedHashMap<Int, DefaultTrackSelector.SelectionOverride>()

    init {
        orientation = VERTICAL
        addView(disableView)
        addView(defaultView)
        disableView.visibility = View.GONE
    }

    /**
     * If the theme has no single-choice indicator, the resolved id is 0 and the row gets no check
     * mark.
     */
    private fun newRow(): CheckedTextView {
        val row = CheckedTextView(context)
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true)
        if (value.resourceId != 0) row.setCheckMarkDrawable(value.resourceId)
        // 12 dp converted to pixels and truncated: at density 1.5 this gives 18 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.isFocusable = true
        row.isClickable = true
        return row
    }

    fun setShowDisableOption(showDisableOption: Boolean) {
        this.showDisableOption = showDisableOption
        disableView.visibility = if (showDisableOption) View.VISIBLE else View.GONE
    }

    fun setAllowMultipleOverrides(allowMultipleOverrides: Boolean) {
        this.allowMultipleOverrides = allowMultipleOverrides
        // The map keeps insertion order, so the override added first is the one kept; for example,
        // groups added as 2 and then 0 leave only group 2.
        if (!allowMultipleOverrides && overrides.size > 1) {
            val first = overrides.entries.first()
            overrides.clear()
            overrides[first.key] = first.value
        }
        updateViews()
    }

    fun setAllowAdaptiveSelections(allowAdaptiveSelections: Boolean) {
        this.allowAdaptiveSelections = allowAdaptiveSelections
        updateViews()
    }

    fun setTrackNameProvider(trackNameProvider: TrackNameProvider) {
        this.trackNameProvider = trackNameProvider
        buildTrackViews()
    }

    /** Shows the tracks of [rendererIndex] with the given disabled flag and overrides. */
    fun init(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
        rendererIndex: Int,
        isDisabled: Boolean,
        overrides: List<DefaultTrackSelector.SelectionOverride>,
        trackFormatComparator: Comparator<Format>?,
        listener: TrackSelectionListener?,
    ) {
        this.mappedTrackInfo = mappedTrackInfo
        this.rendererIndex = rendererIndex
        this.isDisabled = isDisabled
        this.trackFormatComparator = trackFormatComparator
        this.listener = listener
        // A null MappedTrackInfo gives no groups, so only the disable and default rows remain.
        trackGroups = mappedTrackInfo?.getTrackGroups(rendererIndex) ?: TrackGroupArray.EMPTY
        this.overrides.clear()
        // With one override allowed, only the first in the list is kept; two overrides for the
        // same group leave the later one.
        for (override in if (allowMultipleOverrides) overrides else overrides.take(1)) {
            this.overrides[override.groupIndex] = override
        }
        buildTrackViews()
    }

    /**
     * Returns a copy in the map's order, so changing the list does not change this view.
     */
    fun getOverrides(): List<DefaultTrackSelector.SelectionOverride> = ArrayList(overrides.values)

    private fun buildTrackViews() {
        trackViews.forEach { removeView(it) }
        trackViews.clear()
        // With no track info, only the two fixed rows remain, and their check marks are still
        // refreshed.
        val info = mappedTrackInfo ?: return updateViews()
        for (groupIndex in 0 until trackGroups.length) {
            val group = trackGroups.get(groupIndex)
            // The comparator only orders the rows, and each row keeps its real track index.
            // Without a comparator every pair compares as 0, and the stable sort keeps track
            // order.
            val indices = (0 until group.length).sortedWith { a, b ->
                trackFormatComparator?.compare(group.getFormat(a), group.getFormat(b)) ?: 0
            }
            for (trackIndex in indices) {
                val row = newRow()
                row.text = trackNameProvider.getTrackName(group.getFormat(trackIndex))
                // The group and track pair that updateViews reads back to set the check mark.
                row.tag = intArrayOf(groupIndex, trackIndex)
                // Only tracks the renderer fully handles get a click listener; the other rows show
                // as disabled and cannot take focus.
                val playable = info.getTrackSupport(rendererIndex, groupIndex, trackIndex) ==
                    RendererCapabilities.FORMAT_HANDLED
                row.isEnabled = playable
                row.isFocusable = playable
                if (playable) row.setOnClickListener { onTrackClicked(groupIndex, trackIndex) }
                trackViews.add(row)
                addView(row)
            }
        }
        updateViews()
    }

    /**
     * At most one of the disable and default rows is checked, and neither is while any override
     * exists; for example, the overrides {1: [0, 2]} check the rows tagged (1,0) and (1,2).
     */
    private fun updateViews() {
        disableView.isChecked = isDisabled
        defaultView.isChecked = !isDisabled && overrides.isEmpty()
        for (row in trackViews) {
            val (groupIndex, trackIndex) = row.tag as IntArray
            row.isChecked = !isDisabled && overrides[groupIndex]?.containsTrack(trackIndex) == true
        }
    }

    /**
     * Because the overrides are cleared, a later choice of default or of a track starts from
     * nothing.
     */
    private fun onDisableClicked() {
        isDisabled = true
        overrides.clear()
        changed()
    }

    private fun onDefaultClicked() {
        isDisabled = false
        overrides.clear()
        changed()
    }

    private fun onTrackClicked(groupIndex: Int, trackIndex: Int) {
        isDisabled = false
        val current = overrides[groupIndex]
        // Adaptive editing needs the setting, more than one track in the group and renderer
        // support for switching between the group's playable tracks.
        val adaptive = allowAdaptiveSelections && trackGroups.get(groupIndex).length > 1 &&
            mappedTrackInfo?.getAdaptiveSupport(rendererIndex, groupIndex, false) !=
            RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
        if (current == null || !adaptive) {
            // A single track of this group replaces whatever was chosen before (or in another
            // group, unless several groups may have overrides).
            if (!allowMultipleOverrides) overrides.clear()
            overrides[groupIndex] = DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
        } else {
            // Adaptive: the clicked track is added to or removed from the group's tracks.
            val tracks = current.tracks.toMutableList()
            // For example, from [0], clicking 2 gives [0, 2] and clicking 0 then gives [2].
            // Clicking 2 again empties the list and removes the group's override, which checks the
            // default row when no other group has one.
            if (current.containsTrack(trackIndex)) tracks.remove(trackIndex) else tracks.add(trackIndex)
            if (tracks.isEmpty()) {
                overrides.remove(groupIndex)
            } else {
                overrides[groupIndex] = DefaultTrackSelector.SelectionOverride(groupIndex, *tracks.toIntArray())
            }
        }
        changed()
    }

    private fun changed() {
        updateViews()
        listener?.onTrackSelectionChanged(isDisabled, getOverrides())
    }
}
