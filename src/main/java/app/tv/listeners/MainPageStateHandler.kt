/*
 * Handles every value the main page observes, with kind picking the source: banner promotions,
 * paged category contents, error events, menu visibility, the home list and the home rows. Network
 * states switch the centre or bottom progress bar, and successes fill the activity's shared
 * rowAdapter or pass results to vitrineViewModel. Failures request popups only while
 * currentRequestType still names the screen that asked, each with a NavigationCallback of its own
 * kind number. Kind 2 turns error events into popups and shows at most one under
 * activity.errorTag. Banner and menu work go through static state, BannerPresenter.promotionList
 * and MainPageActivity.statusHeader, which is shared with the presenter and the activity.
 */
package app.tv.listeners

import android.os.Build
import android.util.Log
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.ui.adapters.CardPresenter
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.MenuState
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.ShowErrorPopup
import com.galsario.afarinak.tv.utils.customClass.ListRowCustom
import tasks.ContentListLoadedTask

/**
 * Observer callbacks of [MainPageActivity], selected by [kind]:
 * 0 banner, 1 category page, 2 error events, 3 menu state, 4 home list, else home rows.
 */
class MainPageStateHandler(
    private val activity: MainPageActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kinds 0, 4 and the default cast to a nullable state and ignore null. Kinds 1, 2 and 3 throw
     * on null or on a value of another type.
     */
    override fun invoke(param: Any?) {

        when (kind) {
            0 -> {
                val it = param as NetworkState<*>?

                when (it) {
                    is NetworkState.Loading -> {
                        activity.showCenterProgressBar(true)
                    }
                    is NetworkState.Success<*> -> {
                        // The static list is emptied on every success, so a later response
                        // replaces the old promotions rather than adding to them.
                        if (BannerPresenter.promotionList.isNotEmpty()) {
                            BannerPresenter.promotionList.clear()
                        }
                        // With no results, the list stays empty and no banner row is added.
                        if ((it.data as PromotionList).results.isNotEmpty()) {
                            BannerPresenter.promotionList.addAll((it.data as PromotionList).results)
                            val top =
                                ArrayObjectAdapter(
                                    BannerPresenter(
                                        activity
                                    )
                                )
                            // The row holds one item, the activity's banner layout; the promotions
                            // themselves stay in BannerPresenter's static list.
                            top.add(activity.bannerLayout)
                            // Index 0 puts the banner above any rows already in the adapter; a
                            // null rowAdapter skips the insert.
                            activity.rowAdapter?.add(0, ListRow(top))
                        }
                    }
                    is NetworkState.UnSuccess -> {}
                    is NetworkState.Error<*> -> {
                        // A banner error is only logged, with no popup and no spinner change.
                        Log.e("MOX", "loadBanner: error")
                    }
                    null -> {}
                }
            }
            1 -> {
                val it = param as NetworkState<*>

                when (it) {
                    is NetworkState.Loading -> {
                        // Page 1 is the first load and shows the centre spinner; later pages, e.g.
                        // page 3 while scrolling, use the bottom one.
                        if (activity.vitrineViewModel.currentPageNumberLiveData.value == 1) {
                            activity.showCenterProgressBar(true)
                        } else {
                            activity.showBottomProgressBar(true)
                        }
                    }
                    is NetworkState.Success<*> -> {
                        activity.showCenterProgressBar(false)
                        activity.showBottomProgressBar(false)
                        if ((it.data as ContentList).results.isNotEmpty()) {
                            if ((it.data as ContentList).results.isNotEmpty()) {
                                // The page number advances only on a non-empty page: 1 becomes 2,
                                // and a null value starts at 1. An empty page leaves both the page
                                // number and hasNextPage as they were.
                                activity.vitrineViewModel.setCurrentPageNumber(
                                    activity.vitrineViewModel.currentPageNumberLiveData.value?.plus(
                                        1
                                    ) ?: 1
                                )
                                // The page is posted to the UI thread as a ContentListLoadedTask.
                                activity.runOnUiThread(
                                    ContentListLoadedTask(
                                        it.data as ContentList,
                                        activity,
                                        9
                                    )
                                )
                                // A null next link ends paging for the activity.
                                activity.hasNextPage = (it.data as ContentList).next != null
                            }
                        }
                    }

                    is NetworkState.Error<*> -> {
                        activity.showCenterProgressBar(false)
                        activity.showBottomProgressBar(false)
                        // Errors request a popup only while the current request is a category one;
                        // otherwise the bars are just hidden.
                        if (activity.vitrineViewModel.currentRequestType.value == "category") {
                            activity.vitrineViewModel.onNetworkError(
                                NavigationCallback(
                                    activity,
                                    1
                                )
                            )
                        }
                    }
                    is NetworkState.UnSuccess -> {
                        activity.showCenterProgressBar(false)
                        activity.showBottomProgressBar(false)
                        if (activity.vitrineViewModel.currentRequestType.value == "category") {
                            when (it.responseCode) {
                                // Only server errors 500, 502 and 503 request the service popup; a
                                // 404, for example, just hides the bars.
                                500, 502, 503 -> {

                                    activity.vitrineViewModel.onServiceUnavailable(
                                        NavigationCallback(activity, 0)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val it = param as ErrorEvent
                // Only one error popup is shown at a time
                val f =
                    activity.supportFragmentManager.findFragmentByTag(activity.errorTag)
                        ?: when (it) {
                            is ErrorEvent.Internet -> {
                                val retry = it.retry
                                // The popup gets "category" as its screen and the activity's
                                // current position.
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "network",
                                    "category",
                                    activity.position,
                                    activity,
                                    activity.errorTag,
                                    PopupInternetFragment()
                                )
                            }
                            is ErrorEvent.ServiceUnavailable -> {
                                val retry = it.retry
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "service",
                                    "category",
                                    activity.position,
                                    activity,
                                    activity.errorTag,
                                    PopupErrorServiceUnavailable()
                                )
                            }
                            is ErrorEvent.RecognisedMedia -> {
                            }
                            is ErrorEvent.DataSource -> {
                            }
                            is ErrorEvent.ResponseMedia -> {
                            }
                        }
            }
            3 -> {

                val it = param as MenuState
                when (it) {
                    MenuState.SHOW -> {
                        // SHOW acts only while the static header status is HIDE, so repeated SHOW
                        // values do nothing until the status changes again.
                        if (MainPageActivity.statusHeader == MainPageActivity.StatusHeader.HIDE) {
                            // The menu is reset before the labels are refilled from remote config
                            // strings.
                            activity.resetMenu()
                            (activity.menuBinding)?.menuLabel7?.text =
                                RemoteConfig.getRemoteString(R.string.menu_compte)
                            (activity.menuBinding)?.menuLabel5?.text =
                                RemoteConfig.getRemoteString(R.string.menu_music)
                            (activity.menuBinding)?.menuLabel2?.text =
                                RemoteConfig.getRemoteString(R.string.menu_film)
                            (activity.menuBinding)?.menuLabel4?.text =
                                RemoteConfig.getRemoteString(R.string.menu_serie)
                            (activity.menuBinding)?.menuLabel8?.text =
                                RemoteConfig.getRemoteString(R.string.menu_category)
                            (activity.menuBinding)?.menuLabel6?.text =
                                RemoteConfig.getRemoteString(R.string.menu_reseaux)
                            (activity.menuBinding)?.menuLabel3?.text =
                                RemoteConfig.getRemoteString(R.string.menu_autre)
                            (activity.menuBinding)?.menuLabel1?.text =
                                RemoteConfig.getRemoteString(R.string.menu_acceuil)

                            (activity.menuBinding)?.menuIcon10?.visibility = View.VISIBLE
                            activity.setMenuSelection(5)
                            // With header index 0, the banner is also resized through
                            // changeSize(false).
                            if (MainPageActivity.headerIndex == 0) {
                                BannerPresenter.changeSize(false)
                            }
                            // Marking the header as shown here is what stops the next SHOW from
                            // redoing this work.
                            MainPageActivity.statusHeader = MainPageActivity.StatusHeader.SHOW
                        }
                    }

                    MenuState.HIDE -> {
                        // HIDE has no status check here and calls hideMenu every time.
                        activity.hideMenu()
                    }
                }
            }
            4 -> {
                val it = param as NetworkState<*>?
                when (it) {
                    is NetworkState.Loading -> {
                        activity.showCenterProgressBar(true)
                    }
                    is NetworkState.Success<*> -> {
                        activity.showCenterProgressBar(false)
                        // The content view is made visible only once the home list arrives.
                        activity.contentView?.visibility = View.VISIBLE
                        val content = (it.data as ContentList).results
                        // The home results go to the view model to load each item's data; nothing
                        // is added to the rows here.
                        activity.vitrineViewModel.getAllVitrineItemsData(content)
                    }
                    is NetworkState.UnSuccess -> {
                        activity.showCenterProgressBar(false)
                        // As in kind 1, popups are requested only while the home request is
                        // current, and only for 500, 502 and 503.
                        if (activity.vitrineViewModel.currentRequestType.value == "home") {
                            when (it.responseCode) {
                                500, 502, 503 -> {
                                    // Kind 4 goes with the home-list server error, and kind 5 with
                                    // its network error below.
                                    activity.vitrineViewModel.onServiceUnavailable(
                                        NavigationCallback(activity, 4)
                                    )
                                }
                            }
                        }
                    }
                    is NetworkState.Error<*> -> {
                        activity.showCenterProgressBar(false)
                        if (activity.vitrineViewModel.currentRequestType.value == "home") {
                            activity.vitrineViewModel.onNetworkError(
                                NavigationCallback(
                                    activity,
                                    5
                                )
                            )
                        }
                    }
                    null -> {}
                }
            }
            else -> {
                val it = param as NetworkState<*>?
                when (it) {
                    is NetworkState.Loading -> {
                        activity.showBottomProgressBar(true)
                    }
                    is NetworkState.Success<*> -> {
                        activity.showBottomProgressBar(false)
                        // This is an unchecked cast. In each pair, the first Content gives the
                        // row's header id and title, and the ContentList gives the cards in that
                        // row.
                        val data = it.data as List<Pair<Content, ContentList>>
                        val rowsSupportFragment = activity.rowsFragment
                        // Row ids count from 0 on each success, so three pairs give rows 0, 1 and
                        // 2.
                        var n = 0L
                        for (item in data) {
                            val content = item.first
                            val contentList = item.second
                            val contentListRowPresenter = ArrayObjectAdapter(CardPresenter())
                            for (content_ in contentList.results) {
                                // A season card gets the prefix unless its title already contains
                                // it. The title is changed on the model itself, so a later pass
                                // adds nothing.
                                if (content_.type == "season" && !content_.title.contains("فصل")) {
                                    content_.title = "فصل " + content_.title
                                }
                                contentListRowPresenter.add(content_)
                            }
                            val headerItem = HeaderItem(content.id.toLong(), content.title)
                            val ls = ListRowCustom(n, headerItem, contentListRowPresenter)
                            activity.rowAdapter?.add(ls)
                            n += 1
                        }
                        // requireView throws when the loading fragment has no view, so it is
                        // hidden only when one exists.
                        if ((activity.loadingFragment.view) != null) {
                            activity.loadingFragment.requireView().visibility = View.GONE
                        }
                        val adapter = activity.rowAdapter
                        val rowsAdapter = ArrayObjectAdapter(CardPresenter())
                        try {
                            if (adapter != null) {
                                // The rows fragment shows the shared adapter, including any banner
                                // row kind 0 added, with a MainPageItemClickListener of kind 0.
                                rowsSupportFragment.adapter = adapter
                                rowsSupportFragment.onItemViewClickedListener = MainPageItemClickListener(activity, 0)
                                // currentFragmentType is set before the swap, so it reads
                                // ROWS_SUPPORT even if the swap then fails.
                                MainPageActivity.currentFragmentType = MainPageActivity.FragmentType.ROWS_SUPPORT
                                // Both branches replace the browse container synchronously and
                                // allow state loss. Below API 24 the commit is followed by
                                // executePendingTransactions, and from API 24
                                // commitNowAllowingStateLoss does both.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    activity.supportFragmentManager.beginTransaction()
                                        .replace(R.id.main_browse_fragment, rowsSupportFragment)
                                        .commitAllowingStateLoss()
                                    activity.supportFragmentManager.executePendingTransactions()
                                } else {
                                    activity.supportFragmentManager.beginTransaction()
                                        .replace(R.id.main_browse_fragment, rowsSupportFragment)
                                        .commitNowAllowingStateLoss()
                                }
                            }

                        } catch (e: Exception) {
                            // A failed fragment swap is only printed; rows already added stay in
                            // the adapter.
                            e.printStackTrace()
                        }



                    }
                    is NetworkState.UnSuccess -> {
                        activity.showBottomProgressBar(false)
                        // As in kind 4, only home requests with 500, 502 or 503 request the popup,
                        // here with callback kind 2; network errors use kind 3.
                        if (activity.vitrineViewModel.currentRequestType.value == "home") {
                            when (it.responseCode) {
                                500, 502, 503 -> {

                                    activity.vitrineViewModel.onServiceUnavailable(
                                        NavigationCallback(activity, 2)
                                    )
                                }
                            }
                        }
                    }

                    is NetworkState.Error<*> -> {
                        activity.showBottomProgressBar(false)
                        if (activity.vitrineViewModel.currentRequestType.value == "home") {
                            activity.vitrineViewModel.onNetworkError(
                                NavigationCallback(
                                    activity,
                                    3
                                )
                            )
                        }

                    }
                    null -> {}
                }
            }
        }

    }
}
