/*
 * Opens the details screen for a clicked Content card and ignores every other item type. Before
 * opening, it reports the click as a suggestion pick, but only when the card's row header has the
 * remotely configured suggestion title and the fragment has a selected content. On Android N and
 * later, the card's main image is passed as the shared element named "hero" for a scene
 * transition. Earlier versions start the activity without transition options.
 */
package app.network.callbacks

import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityOptionsCompat
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import java.io.Serializable

class ItemClickListener(private val fragment: VideoDetailsFragment) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder, row: Row) {
        if (item is Content) {
            // send report
            if (row.headerItem != null && row.headerItem.name == RemoteConfig.getRemoteString(R.string.suggestion_header_you_may_also_like)) {
                // The report pairs the id of the content now shown on this screen with the id of
                // the clicked card. Nothing is reported while no content is selected.
                fragment.selectedContent?.let {
                    Report.suggestionClick(it.id, item.id)
                }
            }
            val intent = Intent(fragment.requireActivity(), DetailsActivity::class.java)
            intent.putExtra("Movie", item as Serializable)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The card view must be an ImageCardViewCustom with a non-null main image;
                // otherwise the cast or the !! throws before the activity starts.
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    fragment.requireActivity(), (itemViewHolder.view as ImageCardViewCustom).mainImageView!!,
                    "hero"
                ).toBundle()
                fragment.requireActivity().startActivity(intent, bundle)
            } else {
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
