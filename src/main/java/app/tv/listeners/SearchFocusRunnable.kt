/*
 * Runnable with two modes. Mode 0 casts target to SearchActivity and focuses the first grid item,
 * and any other mode treats target as a nullable Job and cancels it.
 */
package app.tv.listeners

import com.galsario.afarinak.tv.ui.activities.SearchActivity
import kotlinx.coroutines.Job

class SearchFocusRunnable(
    private val target : Any,
    private val mode : Int
    ) : Runnable{
    override fun run() {
        when(mode) {
            0 -> {
                val activity = target as SearchActivity
                activity.verticalGridFragment?.verticalGridView?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }
            else -> {
                val bannerWaitingJob = target as Job?
                bannerWaitingJob?.cancel()
            }
        }
    }

}
