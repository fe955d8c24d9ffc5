/*
 * Handles clicks in two places, chosen by mode: the search results grid (mode 0, where target is a
 * SearchActivity) and the in-player suggestions (any other mode, where target is a
 * SuggestionsInPlayer). Search clicks open DetailsActivity with the Content as a "Movie" extra,
 * then log a search_item_clicked EventLog carrying the item's position and the current query.
 * Player clicks are reported through Report and AppMetrica, depending on the suggestions state,
 * and the Content is then handed to the player's selectContent. Non-Content items are ignored in
 * both modes.
 */
package app.tv.listeners

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityOptionsCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.events.EventSuggestionClickContent
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.SuggestionsInPlayer
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.SearchActivity
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.CheckInternet
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom
import io.appmetrica.analytics.AppMetrica
import java.io.Serializable

class SearchSuggestionClickListener(
    private val target : Any,
    private val mode : Int
    ) : OnItemViewClickedListener{

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        when (mode){
            0 -> {
                val activity = target as SearchActivity
                if (item is Content) {
                    // Position of the item in the grid adapter. It is -1 when the fragment or
                    // adapter is null or the item is not in the adapter, and that -1 is still
                    // passed to the click log.
                    val index = (activity.verticalGridFragment?.adapter as ArrayObjectAdapter?)?.indexOf(item) ?: -1
                    val intent = Intent(activity , DetailsActivity::class.java)
                    intent.putExtra("Movie" , item as Serializable)
                    // Force-unwraps the card view's mainImageView, so the card must be an
                    // ImageCardViewCustom with an image set.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  {
                        // Apply activity transition
                        activity.startActivity(intent , ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (
                                    itemViewHolder!!.view as ImageCardViewCustom).mainImageView!!, "hero").toBundle())

                    } else {
                        activity.startActivity(intent)
                        // Only this pre-API-24 branch checks connectivity and may show the offline
                        // popup.
                        val isConnected = CheckInternet.checkInternetConnection(activity.applicationContext)
                        if(!isConnected) {
                            val popupInternetFragment = PopupInternetFragment()
                            popupInternetFragment.show(activity.supportFragmentManager, null)
                        }
                    }
                    // Failures while building or sending the log are caught and printed, so the
                    // activity launch above is unaffected. The event is sent only if
                    // Application.instance.get() returns non-null.
                    try {
                        val searchData = SearchActivity.getSearchClickData(item, index, activity.currentQuery)
                        val eventLog = EventLog("search_item_clicked", searchData)
                        Log.i("search_item_clicked", Gson().toJson(eventLog))
                        Application.instance.get()?.send(eventLog)
                    }catch (exp: Exception){
                        exp.printStackTrace()
                    }
                }
            }
            else -> {
                val player = target as SuggestionsInPlayer
                if (item is Content) {
                    // Only the CREDIT and CREDIT_COMPLETE states report the click, each under its
                    // own AppMetrica event name. Other states skip reporting, but the content is
                    // still selected below.
                    when (player.suggestionsState) {
                        SuggestionsInPlayer.SuggestionsState.CREDIT -> {
                            Report.suggestionClickPlayerCredit(player.playerContent.id , (item as Content).id)
                            val data = EventSuggestionClickContent((item as Content).id , player.playerContent.title, player.playerContent.id, Report.getTitle(item as Content))
                            AppMetrica.reportEvent("Suggestion Click Content Credit" , Gson().toJson(data))
                        }
                        SuggestionsInPlayer.SuggestionsState.CREDIT_COMPLETE -> {
                            Report.suggestionClickContentCompleted(player.playerContent.id , (item as Content).id)
                            val data = EventSuggestionClickContent((item as Content).id , player.playerContent.title, player.playerContent.id, Report.getTitle(item as Content))
                            AppMetrica.reportEvent("Suggestion Click Content Completed" , Gson().toJson(data))
                        }
                        else -> {

                        }

                    }
                    player.selectContent(item as Content)

                }

            }
        }

    }

}
