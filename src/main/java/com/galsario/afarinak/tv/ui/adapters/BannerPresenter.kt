package com.galsario.afarinak.tv.ui.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Presenter

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderPager
import com.smarteist.autoimageslider.SliderView
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.BannerData
import com.galsario.afarinak.tv.data.models.Promotion
import com.galsario.afarinak.tv.data.models.SliderItem
import com.galsario.afarinak.tv.ui.interfaces.OnBannerClicked
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.customClass.ImageViewCustom

/**
 * Every instance shares the companion state, and each bind overwrites the view references, so
 * changeSize and the static fields always act on the most recently bound banner.
 */
class BannerPresenter(context: Context, clickListener: OnBannerClicked?) : Presenter(),
    OnBannerClicked {
    companion object {
        var menuHide = false
        var bannerLayout: FrameLayout? = null
        var sliderView: SliderView? = null
        var sliderAdapter: SliderAdapter? = null
        var imageView: ImageViewCustom? = null
        @JvmField
        var promotionList: MutableList<Promotion> = ArrayList()
        var btnPlay: Button? = null
        /**
         * true widens the banner to 0.9 of the screen and false returns it to 0.78. menuHide makes
         * repeated calls with the same value do nothing. The flag is set before resizing, so a
         * resize that throws still leaves the new state recorded.
         */
        fun changeSize(changed: Boolean) {
            if (changed) {
                if (!menuHide) {
                    try {
                        menuHide = true
                        setBannerSize(imageView, bannerLayout, 0.9f)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (menuHide) {
                try {
                    menuHide = false
                    setBannerSize(imageView, bannerLayout, 0.78f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Replaces all adapter items with one SliderItem per promotion, in list order. An empty
         * list empties the slider.
         */
        fun renewItems(sliderAdapter: SliderAdapter, promotionList: List<Promotion>) {
            val sliderItemList = ArrayList<SliderItem>()
            val totalSlider = promotionList.size
            for (i in 0 until totalSlider) {
                val sliderItem = SliderItem(
                    promotionList[i].title,
                    promotionList[i].cover,
                    promotionList[i].url
                )
                sliderItemList.add(sliderItem)
            }
            sliderAdapter.renewItems(sliderItemList)
        }

        /**
         * Sets the panel size based on a percentage of screen width and a fixed aspect ratio.
         *
         * @param imageView          The ImageView to resize.
         * @param cardView           The FrameLayout panel whose size will be adjusted.
         * @param widthPercent       The fraction of the screen width to occupy (e.g., 0.5f for 50%).
         * @param aspectRatioWidth   The width part of the aspect ratio.
         * @param aspectRatioHeight  The height part of the aspect ratio.
         */
        fun setBannerSize(
            imageView: ImageViewCustom?,
            cardView: FrameLayout?,
            widthPercent: Float,
            aspectRatioWidth: Float = 720f,
            aspectRatioHeight: Float = 261f
        ) {
            val displayMetrics = cardView?.context?.resources?.displayMetrics
            // A null cardView makes this a no-op.
            if (displayMetrics == null || cardView == null) return
            // Calculate new width based on the percentage of screen width
            val newWidth = (displayMetrics.widthPixels * widthPercent).toInt()
            // Calculate new height based on the aspect ratio
            val newHeight = (newWidth * (aspectRatioHeight / aspectRatioWidth)).toInt()
            // Set the new layout parameters for the FrameLayout panel
            val layoutParams = cardView.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = newWidth
            layoutParams.height = newHeight
            cardView.layoutParams = layoutParams
            cardView.requestLayout() // Request layout update for the FrameLayout panel
            // Set layout parameters for the ImageView
            imageView?.layoutParams = LinearLayout.LayoutParams(newWidth, newHeight)
            imageView?.requestLayout() // Request layout update for the ImageView
        }
    }

    /**
     * Set by the pager listener. The play button opens the item at this index.
     */
    @JvmField
    var currentPosition = 0
    private var sliderPager: SliderPager? = null
    private var pageChangeListener: SliderPager.OnPageChangeListener? = null
    @JvmField
    val reportSource = "vitrin_promotion"
    @JvmField
    val context: Context
    private var clickListener: OnBannerClicked? = null
    private var footerView: View? = null


    constructor(context: FragmentActivity) : this(context, null)

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15 px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics =
            context.resources.displayMetrics
        return Math.round(dp * displayMetrics.density)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val mInflater = LayoutInflater.from(context.applicationContext)
        val view =
            mInflater.inflate(R.layout.ext_row_banner, null, false)
        bannerLayout = viewHolder.view as FrameLayout
        imageView = view!!.rootView.findViewById(R.id.img_title)
        btnPlay = bannerLayout?.findViewById(R.id.btn_play)
        val btnExit = bannerLayout?.findViewById<Button>(R.id.btn_exit)
        val btnSettings = bannerLayout?.findViewById<Button>(R.id.btn_setting)
        footerView = view.findViewById(R.id.text_footer)
        sliderView = bannerLayout?.findViewById(R.id.imageSlider)

        // The banner is sized from the current menu state, so a rebound banner matches what
        // changeSize last applied.
        if (!menuHide) {
            setBannerSize(imageView, bannerLayout, 0.78f)
        } else {
            setBannerSize(imageView, bannerLayout, 0.9f)
        }
        sliderPager = sliderView?.sliderPager
        // The slider is set up only when there are promotions. Otherwise its visibility and
        // adapter are left as they were.
        if (promotionList.size > 0) {
            val remoteSettings = RemoteConfig.getSettings()
            sliderAdapter =
                SliderAdapter(context) { url, cover, title, position -> this.onSliderItemClicked(url, cover, title, position) }
            sliderView?.setSliderAdapter(sliderAdapter!!)
            sliderView?.setIndicatorAnimation(IndicatorAnimationType.WORM)
            sliderView?.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            sliderView?.autoCycleDirection = 2
            // Throws if RemoteConfig.settings is null, but only when promotions exist. A null
            // delay keeps the slider's own interval.
            val sliderDelayTime = remoteSettings!!.getSliderDelayTime()
            if (sliderDelayTime != null) {
                sliderView?.scrollTimeInSec = sliderDelayTime.toInt()
            }
            sliderView?.startAutoCycle()
            sliderView?.visibility = View.VISIBLE
            renewItems(
                sliderAdapter!!,
                promotionList
            )
        }

        //// Header button listeners
        btnExit?.setOnClickListener({ v ->
            // Handle exit button click
            (v.context as? Activity)?.finish()
        })
        btnSettings?.setOnClickListener({ v ->
            // Handle settings button click
            v.context.startActivity(Intent(Settings.ACTION_SETTINGS))
        })
        //// End of Header button listeners

        btnPlay?.setOnClickListener({
            // Open the slide that is currently shown
            val currentItem = sliderAdapter?.getItem(currentPosition)
            // Does nothing when no adapter or item exists. Null fields become empty strings, and
            // an empty url is then ignored by onSliderItemClicked.
            if (currentItem != null) {
                onSliderItemClicked(
                    currentItem.url.orEmpty(),
                    currentItem.cover.orEmpty(),
                    currentItem.title.orEmpty(),
                    currentPosition
                )
            }
        })

        // Keep track of the slide that is currently shown; the listener of an earlier bind is
        // replaced, not added to.
        if (sliderPager != null) {
            pageChangeListener?.let { sliderPager!!.removeOnPageChangeListener(it) }
            pageChangeListener = object : SliderPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
            sliderPager!!.addOnPageChangeListener(pageChangeListener!!)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.banner_layout, parent, false)
        return Presenter.ViewHolder(cardView)
    }

    /**
     * An empty url opens nothing and reports nothing. The report is sent after startActivity, also
     * when no installed app opens the url. If building or sending the detailed report throws, a
     * plain click report is sent instead.
     */
    override fun onSliderItemClicked(url: String, cover: String, title: String, position: Int) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW).setData(
                Uri.parse(url)
            )
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            try {
                val bannerData = BannerData()
                bannerData.url = url
                bannerData.cover = cover
                bannerData.title = title
                bannerData.position = position
                Report.clickSlider(reportSource, bannerData)
            } catch (e: Exception) {
                e.printStackTrace()
                Report.click(reportSource)
            }
        }
    }

    init {
        this.context = context
        this.clickListener = clickListener
    }
}
