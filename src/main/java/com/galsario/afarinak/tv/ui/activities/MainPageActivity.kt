/*
 * Runs the TV main screen: a side menu beside a content area that holds either the home rows or a
 * category grid. onCreate builds the views and wires the menu and focus listeners. It then
 * observes six view-model streams, each routed to MainPageStateHandler under its own case number,
 * and finally asks for the home data through showVitrine. Page switches go through showVitrine and
 * showCategory, which hide, remove or add the rows and grid fragments synchronously before
 * requesting data. The static companion state is what the listeners read, and
 * disableOtherItemsInMenu has to run after currentPageId changes so the highlighted menu item
 * matches the page.
 */
package com.galsario.afarinak.tv.ui.activities

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import app.tv.listeners.FocusChangeHandler
import app.tv.listeners.MainPageItemClickListener
import app.tv.listeners.MainPageRevealCoroutine
import app.tv.listeners.MainPageStateHandler
import app.tv.listeners.MenuItemClickListener
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.FragmentMainPageBinding
import com.galsario.afarinak.tv.databinding.MenuBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.ui.adapters.CardPresenter
import com.galsario.afarinak.tv.ui.fragments.VerticalGridFragment
import com.galsario.afarinak.tv.ui.popUp.PopupExitAppFragment
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.Account
import com.galsario.afarinak.tv.utils.CheckUpdatePopUp
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The main page: the side menu beside the home rows (promotion banner and vitrine rows), a category
 * grid or the account page. The menu state and the page shown are static, so other classes reach
 * them without the instance.
 */
class MainPageActivity : BaseActivity() {

    /**
     * These values live in the companion, so they outlive a recreated activity; that is why
     * onCreate sets currentPageId, currentFragmentLog and statusHeader again instead of relying on
     * the initializers.
     */
    companion object {
        /** Reported as the screen name by onStart; Search is reported as vitrin. */
        @JvmField
        var currentFragmentLog: FragmentLog = FragmentLog.vitrin

        /** 0 home, 1 animation, 3 movie, 4 series, 6 sound, 7 events, 9 account, -1 search. */
        @JvmField
        var currentPageId: Int = 0

        /**
         * Null until a page type is set; showCategory sets VERTICAL_GRID. showVitrine and
         * hideRowsFragment read it to decide whether to drop the grid or clear the rows adapter.
         */
        @JvmField
        var currentFragmentType: FragmentType? = null

        /** SHOW while the menu is opened out with its labels, HIDE while folded to its icons. */
        @JvmField
        var statusHeader: StatusHeader = StatusHeader.SHOW

        /** The home row selected last; 0 is the banner. */
        @JvmField
        var headerIndex: Int = 0

        /**
         * The cast truncates. For example, at density 2.0, 180 dp gives 360 px; at density 1.5, 13
         * dp gives 19.5, which truncates to 19.
         */
        fun convertDpToPixel(dp: Float, context: Context): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

        /**
         * The parent must be a LinearLayout, or the cast throws.
         */
        fun setMenuSize(menuItem: View, dp: Float) {
            val layoutParams = menuItem.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = convertDpToPixel(dp, menuItem.context)
            menuItem.layoutParams = layoutParams
            menuItem.requestLayout()
        }
    }

    /**
     * Built on first use, which is the first observe call in onCreate. Mode NONE skips locking, so
     * it must only be touched from the main thread.
     */
    val vitrineViewModel: VitrineViewModel by lazy(
        LazyThreadSafetyMode.NONE, VitrineViewModelInitializer(this, null, null, null)
    )

    /**
     * Null until onCreate inflates it; the progress-bar methods use ?. so they do nothing before
     * then.
     */
    var binding: FragmentMainPageBinding? = null

    @JvmField
    var menuBinding: MenuBinding? = null

    /** The home rows: the banner row first, then a row per vitrine. */
    @JvmField
    val rowsFragment = RowsSupportFragment()

    /** The grid of a category page. */
    @JvmField
    val verticalGridFragment = VerticalGridFragment()

    /** Covers the page until the home rows first arrive. */
    val loadingFragment = Fragment(R.layout.fragment_loading)

    /**
     * Created in onCreate with a ListRowPresenter and emptied by showVitrine before each reload.
     */
    var rowAdapter: ArrayObjectAdapter? = null
    /**
     * Replaced by a new CardPresenter adapter for every category in initializeCategoriesPage,
     * rather than cleared.
     */
    var categoriesAdapter: ArrayObjectAdapter? = null

    /** The item of the banner row that BannerPresenter shows. */
    var bannerLayout: View? = null

    /** The home rows' container, shown once the vitrine list arrives. */
    @JvmField
    var contentView: View? = null

    /** Shown five seconds after the page opens (MainPageRevealCoroutine): the menu. */
    var delayedView: View? = null

    val errorTag = "main_page_error"

    /** Passed to the error popups as the category they are about. */
    var position = 0

    /**
     * Compared with the incoming id in loadSpecialCategory: a different id turns paging back on.
     */
    @JvmField
    var currentCategory = 0
    /**
     * While false, loadSpecialCategory requests nothing. It is set true again by
     * initializeCategoriesPage or by a change of category.
     */
    var hasNextPage = true
    /**
     * Also part of the page size: with 5 columns and a remote page-rows count of 4, each category
     * request asks for 20 items.
     */
    var numberOfColumnsInCategoriesPage = 5
    var selectedCategoryPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so it inflates with "fa" resources.
        setLocale("fa")
        // The binding must exist before menuBinding is bound from its root; the !! throws if the
        // layout has no menuBind view.
        binding = FragmentMainPageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        menuBinding = MenuBinding.bind(binding!!.root.findViewById<View>(R.id.menuBind)!!)
        // Forces right-to-left whatever the locale. It is set again in onResume.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Inflated without a parent: the banner row's one item.
        bannerLayout = LayoutInflater.from(applicationContext).inflate(R.layout.banner_layout, null, false)
        contentView = findViewById(R.id.main_browse_fragment)
        delayedView = menuBinding?.root
        // INVISIBLE keeps the menu's space in the layout while it waits for
        // MainPageRevealCoroutine, so the content does not shift when it appears.
        delayedView?.visibility = View.INVISIBLE
        rowAdapter = ArrayObjectAdapter(ListRowPresenter())
        // Each selection stores the rows fragment's selected position, so headerIndex always names
        // the row selected last.
        rowsFragment.setOnItemViewSelectedListener { _, _, _, _ -> headerIndex = rowsFragment.selectedPosition }
        // The presenter has to be set here, before the grid fragment's view is created, because
        // its onViewCreated dereferences the presenter with !!.
        verticalGridFragment.setGridPresenter(VerticalGridPresenter().apply {
            numberOfColumns = numberOfColumnsInCategoriesPage
            shadowEnabled = false
        })
        verticalGridFragment.setOnItemViewClickedListener(MainPageItemClickListener(this, 1))
        // commitNow adds the loading cover synchronously, before any data request starts.
        supportFragmentManager.beginTransaction().replace(R.id.spinner_fragment, loadingFragment).commitNow()

        // The drawer starts opened out, 180 dp wide, matching statusHeader SHOW.
        statusHeader = StatusHeader.SHOW
        menuBinding?.root?.let { setMenuSize(it, 180f) }
        // Each case number selects an action inside MenuItemClickListener. The view suffixes do
        // not match the case numbers: for example, menuItem6 gets case 2, while
        // disableOtherItemsInMenu styles menuIcon6 as the home item.
        menuBinding?.run {
            menuItem5.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 1))
            menuItem6.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 2))
            menuItem2.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 3))
            menuItem8.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 4))
            menuItem4.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 6))
            menuItem9.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 8))
            menuItem3.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 7))
            menuItem1.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 5))
            menuItem7.setOnClickListener(MenuItemClickListener(this@MainPageActivity, 0))
        }
        // One listener on the whole view tree sees every focus move, menu and content alike.
        binding?.root?.viewTreeObserver?.addOnGlobalFocusChangeListener(FocusChangeHandler(this, 0))

        // Observers are registered before showVitrine sends its first requests. Case numbers are 0
        // promotion, 1 category, 2 error, 3 menu state, 4 vitrine and 5 vitrine items; null error
        // events are skipped so a cleared event does not reach the handler.
        vitrineViewModel.promotionData.observe(this) { MainPageStateHandler(this, 0).invoke(it) }
        vitrineViewModel.categoryData.observe(this) { MainPageStateHandler(this, 1).invoke(it) }
        vitrineViewModel.errorEvent.observe(this) { if (it != null) MainPageStateHandler(this, 2).invoke(it) }
        vitrineViewModel.menuState.observe(this) { MainPageStateHandler(this, 3).invoke(it) }
        vitrineViewModel.vitrineData.observe(this) { MainPageStateHandler(this, 4).invoke(it) }
        vitrineViewModel.vitrineAllItemsData.observe(this) { MainPageStateHandler(this, 5).invoke(it) }

        // The page state is set before disableOtherItemsInMenu, which reads currentPageId, so the
        // home item (page 0) is highlighted.
        currentPageId = 0
        currentFragmentLog = FragmentLog.vitrin
        disableOtherItemsInMenu()
        showVitrine()
        CheckUpdatePopUp(this).showDailyPopup()
        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch { MainPageRevealCoroutine(this@MainPageActivity) }
    }

    override fun onResume() {
        super.onResume()
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Back from search: the main page opens on home again.
        if (currentPageId == -1) {
            currentPageId = 0
            currentFragmentLog = FragmentLog.vitrin
            showVitrine()
            disableOtherItemsInMenu()
            // menuItem6 is the item that disableOtherItemsInMenu styles as home, so focus lands on
            // the highlighted entry.
            menuBinding?.menuItem6?.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Search and vitrin are both reported as vitrin with no page id, and Search is turned
        // back into vitrin. Other screens report their enum name and page id.
        if (currentFragmentLog != FragmentLog.Search && currentFragmentLog != FragmentLog.vitrin) {
            Report.screenView(currentFragmentLog.toString(), currentPageId)
        } else {
            currentFragmentLog = FragmentLog.vitrin
            Report.screenView(FragmentLog.vitrin.toString(), null)
        }
    }

    /** Back asks before leaving; confirming finishes every activity in the task. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The tag check keeps repeated Back presses from stacking a second exit popup.
        if (supportFragmentManager.findFragmentByTag("exit_app") == null) {
            PopupExitAppFragment().show(supportFragmentManager, "exit_app")
        }
    }

    /**
     * Changes the shared Resources configuration in place. Only resources loaded afterwards use
     * the new locale.
     */
    fun setLocale(localeName: String) {
        val res = resources
        val conf: Configuration = res.configuration
        conf.locale = Locale(localeName)
        res.updateConfiguration(conf, res.displayMetrics)
    }

    /** Reopens a page after an error: a category by its id, or home. */
    fun openPage(type: String, id: Int) {
        // Any type other than "category" falls back to home. For example, openPage("category", 3)
        // loads the next page of category 3, but it does not add the grid fragment itself.
        when (type) {
            "category" -> loadSpecialCategory(id)
            else -> showVitrine()
        }
    }

    /**
     * Shows the home rows and loads them afresh: the banner and the vitrine list, then each
     * vitrine's items (MainPageStateHandler). The category grid and the account page go.
     */
    fun showVitrine() {
        Account(this).end()
        // The grid is only removed when it is the current type. Its adapter is nulled first so the
        // grid lets go of the old items.
        if (currentFragmentType == FragmentType.VERTICAL_GRID) {
            verticalGridFragment.adapter = null
            supportFragmentManager.beginTransaction().remove(verticalGridFragment).commitNowAllowingStateLoss()
        }
        if (rowsFragment.isAdded) {
            supportFragmentManager.beginTransaction().show(rowsFragment).commitNowAllowingStateLoss()
        }
        // The rows and the view model's data are cleared first, so rows from an earlier load
        // cannot mix with the new ones.
        rowAdapter?.clear()
        vitrineViewModel.clearData()
        vitrineViewModel.getPromotionData("TV_BANNER")
        // Asks for the first page, sized by the remote vitrine-row count; the !! throws if that
        // setting is null.
        vitrineViewModel.getVitrineData(RemoteConfig.getSettings().getVitrinRowCount()!!, 1, null)
    }

    /**
     * Empties the category grid for a new category: its page number is set to 1 by the caller
     * before this runs.
     */
    fun initializeCategoriesPage() {
        // A fresh adapter, not a cleared one, so assigning it below makes the grid rebind.
        categoriesAdapter = ArrayObjectAdapter(CardPresenter())
        hasNextPage = true
        selectedCategoryPosition = 0
        // -1 stops VerticalGridFragment.updateAdapter from restoring a selection left over from
        // the previous category.
        verticalGridFragment.lastSelectedPosition = -1
        verticalGridFragment.adapter = categoriesAdapter
    }

    /**
     * The rows adapter is cleared only when rows is the current type. The hide applies
     * synchronously.
     */
    fun hideRowsFragment() {
        if (currentFragmentType == FragmentType.ROWS_SUPPORT) {
            rowsFragment.adapter = null
        }
        if (rowsFragment.isAdded) {
            supportFragmentManager.beginTransaction().hide(rowsFragment).commitNowAllowingStateLoss()
        }
    }

    /** Opens a category page: ids 1 here, 3 in Film, 4 in Serial, 6 in Music, 7 in Entertainment. */
    fun Animation() = showCategory(1)

    fun Film() = showCategory(3)

    fun Serial() = showCategory(4)

    fun Music() = showCategory(6)

    fun Entertainment() = showCategory(7)

    private fun showCategory(category: Int) {
        showCenterProgressBar(true)
        Account(this).end()
        hideRowsFragment()
        if (!verticalGridFragment.isAdded) {
            // The synchronous commit creates the grid's view at once, so verticalGridView on the
            // next line is not null when the grid is first added.
            supportFragmentManager.beginTransaction()
                .replace(R.id.category_container, verticalGridFragment).commitNowAllowingStateLoss()
        }
        // Attached again on every category switch, to whichever grid view is current.
        verticalGridFragment.verticalGridView?.setOnChildViewHolderSelectedListener(CategoriesSelectedListener(this))
        currentFragmentType = FragmentType.VERTICAL_GRID
        loadSpecialCategory(category)
    }

    /**
     * Loads the next page of a category into the grid, unless the last page has come or a page is
     * on its way.
     */
    fun loadSpecialCategory(category: Int) {
        // Moving to another category turns paging back on, even after the last category reached
        // its final page.
        if (category != currentCategory) hasNextPage = true
        currentCategory = category
        position = category
        // Repeated calls while a page is loading, or after the last page, send nothing.
        if (!hasNextPage || vitrineViewModel.categoryData.value is NetworkState.Loading) return
        // Page size is columns × remote page rows, for example 5 × 4 = 20; the page number
        // defaults to 1 while the view model holds none.
        vitrineViewModel.getCategoryData(
            category,
            numberOfColumnsInCategoriesPage * RemoteConfig.getSettings().getPageRowsCount()!!,
            vitrineViewModel.currentPageNumberLiveData.value ?: 1,
            null
        )
    }

    fun showCenterProgressBar(state: Boolean) {
        binding?.loadingProgress?.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun showBottomProgressBar(state: Boolean) {
        binding?.secondaryProgress?.visibility = if (state) View.VISIBLE else View.GONE
    }

    /**
     * The menu items with the page each opens: the one of the page shown gets the selected colour,
     * icon and font, every other one the plain ones.
     */
    fun disableOtherItemsInMenu() {
        // Each pair is an icon and label with its page id. Note that menuIcon8 pairs with
        // menuLabel7 and menuIcon9 with menuLabel8. With currentPageId 3, only menuIcon8 and
        // menuLabel7 take the selected drawable, focus colour and font.
        val menu = menuBinding ?: return
        styleMenuItem(menu.menuIcon6, menu.menuLabel6, 0, R.drawable.ic_home_black_24dp, R.drawable.ic_home_menu_focus)
        styleMenuItem(menu.menuIcon5, menu.menuLabel5, -1, R.drawable.ic_menu_search, R.drawable.menu_search_selected)
        styleMenuItem(menu.menuIcon2, menu.menuLabel2, 1, R.drawable.ic_animation_black_24dp, R.drawable.menu_animation_selected)
        styleMenuItem(menu.menuIcon8, menu.menuLabel7, 3, R.drawable.ic_movie_black_24dp, R.drawable.menu_movie_selected)
        styleMenuItem(menu.menuIcon4, menu.menuLabel4, 4, R.drawable.movietype3, R.drawable.menu_series_selected)
        styleMenuItem(menu.menuIcon9, menu.menuLabel8, 6, R.drawable.sound, R.drawable.menu_sound_selected)
        styleMenuItem(menu.menuIcon3, menu.menuLabel3, 7, R.drawable.movietype4, R.drawable.menu_events_selected)
        styleMenuItem(menu.menuIcon1, menu.menuLabel1, 9, R.drawable.ic_account_menu, R.drawable.menu_account_selected)
    }

    private fun styleMenuItem(icon: ImageView, label: TextView, pageId: Int, plainIcon: Int, selectedIcon: Int) {
        val selected = pageId == currentPageId
        val color = ContextCompat.getColor(this, if (selected) R.color.menu_item_focus_color else R.color.colorAccent)
        icon.setColorFilter(color)
        icon.setImageResource(if (selected) selectedIcon else plainIcon)
        label.setTextColor(color)
        // A null typeface puts the label back to the default font.
        label.typeface = if (selected) ResourcesCompat.getFont(this, R.font.menu_selected) else null
    }

    /** Opens the menu out to its full width; the labels get their text back from the caller. */
    fun resetMenu() {
        menuBinding?.root?.let { setMenuSize(it, 180f) }
    }

    /** The margin at the end of the menu's arrow, then the selected item's highlight again. */
    fun setMenuSelection(dp: Int) {
        updateImageMargin(dp)
        disableOtherItemsInMenu()
    }

    /**
     * For example, 13 dp at density 2.0 gives 26 px. In right-to-left layout the end margin is on
     * the left.
     */
    fun updateImageMargin(dp: Int) {
        val icon = menuBinding?.menuIcon10 ?: return
        // The cast needs margin layout params. Assigning them back makes the view lay out again
        // with the new margin.
        val params = icon.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = convertDpToPixel(dp.toFloat(), this)
        icon.layoutParams = params
    }

    /**
     * Folds the menu to its icons and clears the labels. It acts only while the menu is opened out
     * and sets HIDE, so repeated calls do nothing until the menu opens again. The banner widens only
     * while home is shown.
     */
    fun hideMenu() {
        if (statusHeader == StatusHeader.SHOW) {
            val menu = menuBinding ?: return
            val params = menu.root.layoutParams as LinearLayout.LayoutParams
            // WRAP_CONTENT lets the width shrink to the icons once the labels below are emptied.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            menu.root.layoutParams = params

            for (label in listOf(menu.menuLabel1, menu.menuLabel2, menu.menuLabel3, menu.menuLabel4,
                    menu.menuLabel5, menu.menuLabel6, menu.menuLabel7, menu.menuLabel8)) {
                label.text = ""
            }
            // The arrow icon is hidden while the menu is folded.
            menu.menuIcon10.visibility = View.GONE
            updateImageMargin(13)
            if (currentPageId == 0) {
                BannerPresenter.changeSize(true)
            }
            statusHeader = StatusHeader.HIDE
        }
    }

    /**
     * toString gives the constant name, which is reported as the screen name, so renaming a
     * constant changes the reports.
     */
    enum class FragmentLog {
        Splash,
        vitrin,
        animation,
        series,
        movie,
        sound,
        events,
        Search
    }

    enum class FragmentType {
        VERTICAL_GRID,
        ROWS_SUPPORT,
        INPUT_PAGE
    }

    enum class StatusHeader {
        SHOW,
        HIDE
    }
}
