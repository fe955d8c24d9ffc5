/*
 * Shows a leanback details screen for one Content item: a header row with cover art and action
 * buttons over a blurred parallax background, then rows of episode cards and a request for
 * suggestions. onCreate builds the presenter selector and rows adapter first, because
 * addContentRow adds rows to them and registers presenters on them. When the content must first be
 * fetched or played, requests go through the two view models, and playerObserver routes their
 * results to the handler classes. Nothing is built unless selectedContent is set before onCreate,
 * through the two-argument constructor or the public field.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.annotation.SuppressLint
import app.network.callbacks.ItemClickListener
import app.network.callbacks.NetworkStateHandler
import app.network.callbacks.VideoDetailsObserver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.app.DetailsSupportFragmentBackgroundController
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnActionClickedListener
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.AdData
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.adapters.CardPresenter
import com.galsario.afarinak.tv.ui.adapters.DetailsDescriptionPresenter
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import com.galsario.afarinak.tv.utils.CheckInternet
import com.galsario.afarinak.tv.utils.Report
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class VideoDetailsFragment : DetailsSupportFragment {
    var adData: AdData? = null

    companion object {
        /**
         * Used both as the id of every row header and as the items-per-row value sent when the
         * fragment is not attached.
         */
        private const val DEFAULT_VALUE = 0
    }

    constructor() : super()

    /**
     * The second argument becomes the item shown, and the first becomes dataContent, which feeds
     * the description presenter and gates the screen-view report in onStart.
     */
    constructor (mDataSelectedMovie: Content?, mSelectedMovie: Content?) : super() {
        selectedContent = mSelectedMovie
        dataContent = mDataSelectedMovie
    }

    /*******************  Common  ***********************/
    val detailsViewModel by viewModel<DetailsPageViewModel>()
    /**
     * Koin resolves this lazily, scoped to this fragment, on first access.
     */
    private val playerViewModel by viewModel<PlayerViewModel>()
    private var backgroundController: DetailsSupportFragmentBackgroundController? = null
    /**
     * Stays null until onCreate runs with a selected item, so earlier calls to addContentRow add
     * nothing to it.
     */
    var rowsAdapter: ArrayObjectAdapter? = null
    var presenterSelector: ClassPresenterSelector? = null

    /*******************  Common  ***********************/

    /*******************  Program page  ***********************/
    val errorPopupTag = "error_popup"

    @JvmField
    var selectedContent: Content? = null
    private var dataContent: Content? = null

    /**
     * Counts the rows added so far. Suggestions are requested only while it is at most 1, that is,
     * after the first row or when no row list was given.
     */
    var loadCount = 0

    /**
     * A new adapter replaces this one for each row, so only the latest row's adapter stays in the
     * field.
     */
    private var cardAdapter: ArrayObjectAdapter? = null

    /**
     * Adds one row of cards when contentList is non-null, and then may request suggestions.
     * contentTitle must not be null whenever contentList is non-null, or the header code throws.
     */
    fun addContentRow(contentList: List<Content>?, contentTitle: String?, item: Content?) {
        contentList?.let { itemList ->
            cardAdapter = ArrayObjectAdapter(CardPresenter()).apply {
                try {
                    itemList.forEach { content ->
                        add(content)
                    }
                } catch (e: Exception) {

                }
            }
            loadCount++
            val seasonHeader =
                if (contentTitle!!.contains("فصل")) HeaderItem(
                    DEFAULT_VALUE.toLong(),
                    contentTitle
                ) else HeaderItem(
                    DEFAULT_VALUE.toLong(),
                    "فصل $contentTitle"
                )
            rowsAdapter?.add(ListRow(seasonHeader, cardAdapter))
            // Registering the class again replaces the earlier ListRowPresenter, so repeated calls
            // leave a single presenter for ListRow.
            presenterSelector?.addClassPresenter(ListRow::class.java, ListRowPresenter())
        }

        // For a series with three seasons, the first call raises loadCount to 1 and requests
        // suggestions, and the next calls reach 2 and 3 and skip. A "content" item with a null
        // list keeps loadCount at 0 and still requests them.
        if (loadCount <= 1 && item != null) {

            val contentType = item.type

            // Suggestions are requested for the top-level program of the shown content
            val programId: Int? = when {
                // content, series and SHORTVIDEO use their own id, a season uses its parent's id,
                // and an item uses its grandparent's id. Any other type, or a missing parent,
                // gives null and no request.
                contentType.equals("content", true) || contentType.equals("series", true) || contentType.equals("SHORTVIDEO", true) -> {
                    item.id
                }

                contentType.equals("season", true) -> {
                    if (item.parent != null) item.parent?.id else null
                }

                contentType.equals("item", true) -> {
                    if (item.parent != null && item.parent?.parent != null) item.parent?.parent?.id else null
                }

                else -> null
            }

            if (programId != null) {
                // Asks for the per-row item count from resources only while attached, because
                // resources would throw otherwise.
                detailsViewModel.getSuggestionData(
                    programId, if (isAdded) resources.getInteger(R.integer.default_items_per_row) else DEFAULT_VALUE
                )
            }
        }
    }


    /*******************  Program page  ***********************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything else, because the parallax setup and the cover bitmap later in
        // onCreate both need it.
        backgroundController = DetailsSupportFragmentBackgroundController(this)
        val selectedItem: Content? = selectedContent
        if (selectedItem != null) {
            // Applies the same season-word prefix as the row headers, changing the title on the
            // shared Content object itself.
            if (selectedItem.type == "season") {
                if (!selectedItem.title.contains("فصل")) {
                    selectedItem.title = "فصل ${selectedItem.title}"
                }
            }
            /*update program report*/
            Report.view(selectedItem)

            presenterSelector = ClassPresenterSelector()
            rowsAdapter = ArrayObjectAdapter(presenterSelector)
            val detailsOverview = DetailsOverviewRow(selectedItem)
            // The poster size is 189×254 dp turned into pixels, so at density 2.0 it becomes
            // 378×508.
            val width = Math.round(
                (189 * requireActivity().applicationContext.resources.displayMetrics.density)
            )
            val height = Math.round(
                (254 * requireActivity().applicationContext.resources.displayMetrics.density)
            )
            Glide.with(this)
                .load(selectedItem.getCoverUrl())
                .error(R.drawable.icon_no_photo)
                .placeholder(R.drawable.img_loading)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            RoundedCornersTransformation(
                                12, 0, RoundedCornersTransformation.CornerType.ALL
                            )

                        )
                    )
                )
                .into(object : SimpleTarget<Drawable?>(width, height) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        detailsOverview.imageDrawable = resource
                        // The drawable arrives after the row has been added, so every row is
                        // notified to rebind and show the image.
                        rowsAdapter?.notifyArrayItemRangeChanged(0, rowsAdapter!!.size())
                    }
                })
            val actionAdapter = ArrayObjectAdapter()
            // Action ids: 1 is the coming-soon or play button, 4 is episode selection for seasons
            // and series, and 2 is back. The click listener below sends a play request for id 1,
            // whatever its label.
            if (selectedItem.isComingSoon) actionAdapter.add(Action(1, resources.getString(R.string.will_come_soon))) else {
                if (selectedItem.type != "season" && selectedItem.type != "series") {
                    // A non-season item without a video gets no play action, only the back action
                    // added below.
                    selectedItem.video?.let {
                        if (it.audio) {
                            actionAdapter.add(
                                Action(
                                    1, resources.getString(R.string.audio_play),
                                    null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_play)
                                )
                            )
                        } else {
                            actionAdapter.add(
                                Action(
                                    1, resources.getString(R.string.video_play),
                                    null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_play)
                                )
                            )
                        }
                    }
                } else {
                    actionAdapter.add(
                        Action(
                            4, resources.getString(R.string.select_episode),
                            null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_season)
                        )
                    )
                }
            }
            actionAdapter.add(Action(2, resources.getString(R.string.back_to_list)))
            detailsOverview.actionsAdapter = actionAdapter
            rowsAdapter?.add(detailsOverview)
            // The description is built from dataContent, not from the selected item.
            val detailsPresenter = FullWidthDetailsOverviewRowPresenter(DetailsDescriptionPresenter(dataContent))
            detailsPresenter.backgroundColor = ContextCompat.getColor(requireActivity(), R.color.selected_background)
            detailsPresenter.actionsBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.detail_color)
            val sharedElementHelper = FullWidthDetailsOverviewSharedElementHelper()
            // The shared-element enter transition links only with a view that carries the same
            // transition name, "hero", on the screen that opened this one.
            sharedElementHelper.setSharedElementEnterTransition(activity, "hero")
            detailsPresenter.setListener(sharedElementHelper)
            detailsPresenter.alignmentMode = 2
            detailsPresenter.isParticipatingEntranceTransition = true
            detailsPresenter.onActionClickedListener = OnActionClickedListener { action ->
                when (action.id) {
                    1L -> selectedContent?.let { sendPlayRequest(it.id) }
                    2L -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    // Row 0 is the details overview, so position 1 is the first row of episode
                    // cards.
                    4L -> setSelectedPosition(1)
                }
            }
            presenterSelector?.addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)

            // Set only after both presenters are registered, so the selector can present every row
            // already in the adapter.
            adapter = rowsAdapter

            backgroundController?.enableParallax()

            // This separate load blurs the same cover into the parallax background, and its result
            // is unrelated to the rounded poster above.
            Glide.with(requireActivity())
                .asBitmap()
                .centerCrop()
                .error(R.drawable.icon_no_photo)
                .load(selectedItem.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(4)))
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        backgroundController?.coverBitmap = resource
                        rowsAdapter?.notifyArrayItemRangeChanged(0, rowsAdapter!!.size())
                    }
                })

            // Seasons and series build their rows right away from their parts. An "item" fetches
            // its parent first, and contentData's observer handles the result, so its parent must
            // not be null.
            when (selectedItem.type) {
                "content", "SHORTVIDEO" -> {
                    addContentRow(null, null, selectedItem)
                }

                "season" -> {
                    addContentRow(selectedItem.parts, selectedItem.title, selectedItem)
                }

                "series" -> {
                    // Each season of the series becomes one row, titled after that season.
                    for (item in selectedItem.parts) {
                        addContentRow(item.parts, item.title, selectedItem)
                    }
                }

                "item" -> {
                    detailsViewModel.getContentData(selectedItem.parent!!.id)
                }
            }

            // A card click opens that content's details page.
            onItemViewClickedListener = ItemClickListener(this)
        }
    }



    @SuppressLint("UseRequireInsteadOfGet")
    override fun onStart() {
        super.onStart()
        if (dataContent != null) {
            // Reports a screen view only when dataContent was given.
            Report.screenView(screenName, selectedContent?.id)
        }

        // Checked on every start, so the connectivity popup can appear again each time the screen
        // returns.
        val isConnected = CheckInternet.checkInternetConnection(requireContext())

        if (!isConnected) {
            val internetDialog: DialogFragment = PopupInternetFragment()
            internetDialog.show(activity!!.supportFragmentManager, null)
        }


    }

    /*******************  View Model  ***********************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so these observers stop when the view is destroyed and
        // are attached again when it is recreated.
        playerObserver(viewLifecycleOwner)

        playerViewModel.errorEvent.observe(viewLifecycleOwner) { }
    }
    private val screenName = "Content_View"
    /**
     * Each source gets a fresh handler per emission, and the number passed alongside selects how
     * that handler treats it.
     */
    fun playerObserver(owner: LifecycleOwner) {
        // Shared by the content and suggestion handlers: the loaded content's id, for a retry of
        // the suggestions.
        val contentId = Ref.ObjectRef<Int?>()
        // Both network handlers receive the same Ref, so a value one stores can be read by the
        // other.
        detailsViewModel.contentData.observe(owner) { NetworkStateHandler(this, contentId, 0).invoke(it) }

        detailsViewModel.suggestionData.observe(owner) { NetworkStateHandler(this, contentId, 1).invoke(it) }

        //Video
        playerViewModel.playerData.observe(owner) { VideoDetailsObserver(this, 0).invoke(it) }

        // The error popups of the requests above, with their retry.
        detailsViewModel.errorEvent.observe(owner) { VideoDetailsObserver(this, 1).invoke(it) }
    }

    /**
     * Used by the play action and its retry. The result is handled by the playerData observer.
     */
    fun sendPlayRequest(videoId: Int) {
        playerViewModel.getPlayerData(videoId)
    }
    /*******************  View Model  ***********************/
}
