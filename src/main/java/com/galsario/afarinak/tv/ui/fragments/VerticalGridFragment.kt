/*
 * Hosts a leanback vertical grid: the presenter builds the grid into browse_grid_dock when the
 * view is created, and the title view is installed in grid_frame. Assigning the adapter rebinds it
 * through the presenter at once when the view exists; otherwise onViewCreated binds it later.
 * setGridPresenter must be called before the view is created, and it can be called before or after
 * setOnItemViewClickedListener. One VerticalGridListener gets both the presenter's selection
 * events and the grid's child-laid-out events.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.R
import androidx.leanback.app.BrandedSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import app.network.callbacks.VerticalGridListener

/**
 * A grid of items in a vertical list of rows, laid out by a [VerticalGridPresenter]: the category
 * pages of the main page and the search results. The title shows while the selection is in the
 * first row.
 */
class VerticalGridFragment : BrandedSupportFragment() {
    companion object {
        /** The grid of the fragment that last reported a selection. */
        var gridView: VerticalGridView? = null
    }

    private var gridPresenter: VerticalGridPresenter? = null
    var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    var onItemViewSelectedListener: OnItemViewSelectedListener? = null
    private var onItemViewClickedListener: OnItemViewClickedListener? = null
    /**
     * -1 means no remembered selection; any other value is restored each time the adapter is
     * bound.
     */
    var lastSelectedPosition = -1
    private val gridListener = VerticalGridListener(this)

    /**
     * Every assignment, null included, rebinds the presenter immediately when the view exists.
     */
    var adapter: ObjectAdapter? = null
        set(value) {
            field = value
            updateAdapter()
        }

    val verticalGridView: VerticalGridView?
        get() = gridViewHolder?.gridView

    fun setGridPresenter(presenter: VerticalGridPresenter?) {
        // A null presenter throws IllegalArgumentException with this message.
        requireNotNull(presenter) { "Grid presenter may not be null" }
        gridPresenter = presenter
        presenter.onItemViewSelectedListener = gridListener
        // A click listener that was set before the presenter is carried over here, so the two
        // setters work in either order.
        if (onItemViewClickedListener != null) presenter.onItemViewClickedListener = onItemViewClickedListener
    }

    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        onItemViewClickedListener = listener
        gridPresenter?.onItemViewClickedListener = listener
    }

    /** Shows the title while the selected item has no item before it in its row. */
    fun onSelectedPositionChanged() {
        val grid = gridViewHolder?.gridView ?: return
        // With no view holder, because position -1 or the item is off screen, the title is left as
        // it is.
        if (grid.findViewHolderForAdapterPosition(lastSelectedPosition) == null) return
        // For example, with 5 columns, position 5 starts its row and shows the title, while
        // position 7 has items before it and hides it.
        showTitle(!grid.hasPreviousViewInSameRow(lastSelectedPosition))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.lb_vertical_grid_fragment, container, false) as ViewGroup
        installTitleView(inflater, root.findViewById(R.id.grid_frame), savedInstanceState)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridDock = view.findViewById<ViewGroup>(R.id.browse_grid_dock)!!
        // Throws if setGridPresenter was not called before the view was created.
        val holder = gridPresenter!!.onCreateViewHolder(gridDock)
        gridViewHolder = holder
        gridDock.addView(holder.view)
        holder.gridView.setOnChildLaidOutListener(gridListener)
        // Binds any adapter that was assigned before the view existed.
        updateAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the holder is dropped, updateAdapter does nothing and verticalGridView returns null
        // until a new view is created.
        gridViewHolder = null
    }

    private fun updateAdapter() {
        val holder = gridViewHolder ?: return
        gridPresenter?.onBindViewHolder(holder, adapter)
        if (lastSelectedPosition != -1) holder.gridView.selectedPosition = lastSelectedPosition
    }
}
