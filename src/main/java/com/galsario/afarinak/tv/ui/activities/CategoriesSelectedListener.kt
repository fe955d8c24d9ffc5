package com.galsario.afarinak.tv.ui.activities

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

/**
 * Listener called when a category item is selected in the grid.
 * When the selected position is in the last row of the grid
 * (position / columns + 1 == item count / columns), more items of the current category are requested.
 */
class CategoriesSelectedListener(val activity: MainPageActivity): OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        // position is -1 when nothing is selected, so this also keeps the adapter lookup in
        // bounds.
        if(activity.categoriesAdapter!=null && position>=0 && position<activity.categoriesAdapter!!.size())
            activity.verticalGridFragment.verticalGridView?.adapter?.let {
            // Integer division picks out the last row. With 4 columns and 12 items, positions 8 to
            // 11 give 8/4+1 = 3, which equals 12/4 = 3, so selecting any of them requests more.
            if (position / activity.numberOfColumnsInCategoriesPage+1 == it.itemCount / activity.numberOfColumnsInCategoriesPage) {
                //load more data
                activity.selectedCategoryPosition = position
                activity.loadSpecialCategory(activity.currentCategory)
            }
        }
    }
}
