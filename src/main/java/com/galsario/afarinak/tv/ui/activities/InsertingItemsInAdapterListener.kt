/*
 * Watches selection in the search results grid. When the selected item sits in the grid's last
 * full row, it records that position on SearchActivity and asks it to run the current query again,
 * which performSearch treats as a request for the next page.
 */
package com.galsario.afarinak.tv.ui.activities

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

// Requests the next page of results once an item in the last row of the grid is selected
class InsertingItemsInAdapterListener(private val activity: SearchActivity) :
    OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        if (child == null)
            return
        val rowAdapter = activity.rowAdapter
        if (rowAdapter != null && (position < 0 || position >= rowAdapter.size()))
            return
        val gridAdapter = activity.verticalGridFragment?.verticalGridView?.adapter
        if (gridAdapter != null) {
            // Integer division drops a partial last row. With 10 items and 4 columns, countOfRows
            // is 2, so positions 4–7 (row 2) trigger a load, but position 8 (row 3) never does.
            val countOfRows = gridAdapter.itemCount / activity.numberOfColumns
            val selectedRow = position / activity.numberOfColumns + 1
            if (selectedRow == countOfRows) {
                activity.lastSelectedPosition = position
                activity.performSearch(activity.currentQuery)
            }
        }
    }
}
