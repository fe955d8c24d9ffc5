/*
 * Handles clicks on cards in the main page rows. A clicked Content item is put into an intent as a
 * Serializable extra under "Movie", and DetailsActivity is started. On API 24 and above the launch
 * uses a shared-element scene transition from the card's main image. After the launch, the
 * listener checks connectivity and shows a PopupInternetFragment over the main page when offline.
 * Items that are not Content are ignored.
 */
package app.tv.listeners

import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityOptionsCompat
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.CheckInternet
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import java.io.Serializable

/**
 * Holds the MainPageActivity used as context, launcher and fragment host. The mode value selects a
 * branch in onItemClicked, and any value other than 0 runs the same steps as 0.
 */
class MainPageItemClickListener(
    private val activity : MainPageActivity,
    private val mode : Int
    ) : OnItemViewClickedListener{

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        when (mode){
            0 -> {
                if (item is Content) {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("Movie" , item as Serializable)
                    // The card view must be an ImageCardViewCustom with a non-null mainImageView,
                    // since both are force-unwrapped. The "hero" name is the transition name the
                    // scene transition uses to pair the shared views.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Apply activity transition
                        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, (itemViewHolder!!.view as ImageCardViewCustom).mainImageView!!, "hero").toBundle()
                        )
                    }else{
                        activity.startActivity(intent)
                    }
                    // The check runs after startActivity, so the popup is shown through the main
                    // page's fragment manager even though the details screen has already been
                    // launched.
                    val isConnected = CheckInternet.checkInternetConnection(activity.applicationContext)
                    if(!isConnected) {
                        val popupInternetFragment = PopupInternetFragment()
                        popupInternetFragment.show(activity.supportFragmentManager, null)
                    }
                }
            }
            else -> {
                if (item is Content) {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("Movie" , item as Serializable)
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // Apply activity transition
                        activity.startActivity(intent , ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (itemViewHolder!!.view as ImageCardViewCustom).mainImageView!!, "hero").toBundle())

                    } else {
                        activity.startActivity(intent)
                    }
                    val isConnected = CheckInternet.checkInternetConnection(activity.applicationContext)
                    if(!isConnected) {
                        val popupInternetFragment = PopupInternetFragment()
                        popupInternetFragment.show(activity.supportFragmentManager, null)
                    }
                }
            }
        }
    }
}
