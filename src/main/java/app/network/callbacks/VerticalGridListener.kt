/*
 * Keeps a VerticalGridFragment informed of selection in its grid. Each selection stores the grid
 * view in the fragment class's shared gridView field. It calls onSelectedPositionChanged only when
 * the position differs from lastSelectedPosition, then forwards the event to the fragment's own
 * onItemViewSelectedListener if one is set. Laying out the child at position 0 also triggers
 * onSelectedPositionChanged.
 */
package app.network.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsario.afarinak.tv.ui.fragments.VerticalGridFragment

class VerticalGridListener(private val fragment: VerticalGridFragment) : OnItemViewSelectedListener, OnChildLaidOutListener {
    override fun onChildLaidOut(parent: ViewGroup, view: View, position: Int, id: Long) {
        if (position == 0) fragment.onSelectedPositionChanged()
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        with(fragment) {
            // gridViewHolder must be set before the first selection arrives, or the !! throws.
            val selectedPosition: Int = gridViewHolder!!.gridView.selectedPosition
            VerticalGridFragment.gridView = gridViewHolder!!.gridView

            // For example, moving from position 3 to 4 updates lastSelectedPosition to 4 and
            // notifies the fragment. A repeated selection of 4 skips the notification but is still
            // forwarded.
            if (selectedPosition != lastSelectedPosition) {
                lastSelectedPosition = selectedPosition
                onSelectedPositionChanged()
            }

            if (onItemViewSelectedListener != null){
                onItemViewSelectedListener!!.onItemSelected(
                    itemViewHolder,
                    item,
                    rowViewHolder,
                    row
                )
            }
        }
    }
}
