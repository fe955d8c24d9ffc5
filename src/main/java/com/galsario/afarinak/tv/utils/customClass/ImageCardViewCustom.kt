/*
 * Builds a leanback card from four inflated layouts. The main layout is merged into the card, and
 * then the title, second-line and badge views are added to its info area in that order. The text
 * and image properties read and write straight through to those views, and badgeImage also
 * switches the badge's visibility.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.LbImageCardViewCustomBinding
import com.galsario.afarinak.tv.databinding.LbImageCardViewThemedBadgeRightCustomBinding
import com.galsario.afarinak.tv.databinding.LbImageCardViewThemedContentCustomBinding
import com.galsario.afarinak.tv.databinding.LbImageCardViewThemedTitleCustomBinding

/**
 * A content card: the poster, and under it an info area with the title, a second line and a badge
 * on the right. The info area shows while the card is selected.
 */
open class ImageCardViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.leanback.R.attr.imageCardViewStyle,
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * Null when the inflated layout has no view with this id, so every use goes through a null
     * check.
     */
    val mainImageView: ImageView?
    private val infoArea: RelativeLayout?
    private val titleView: TextView
    private val contentView: TextView
    private val badgeView: ImageView

    init {
        val inflater = LayoutInflater.from(getContext())
        LbImageCardViewCustomBinding.inflate(inflater, this)
        mainImageView = findViewById(R.id.cardViewImage)
        infoArea = findViewById(R.id.mainLayout)
        titleView = LbImageCardViewThemedTitleCustomBinding.inflate(inflater, infoArea, true).root
        contentView = LbImageCardViewThemedContentCustomBinding.inflate(inflater, infoArea, true).root
        badgeView = LbImageCardViewThemedBadgeRightCustomBinding.inflate(inflater, infoArea, true).root
        // The themed styles place the second line under the title and before the badge; the badge
        // sits at the end of the info area.
        (badgeView.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // The badge starts hidden and stays hidden until badgeImage gets a non-null drawable.
        badgeView.visibility = View.GONE
    }

    var titleText: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var contentText: CharSequence?
        get() = contentView.text
        set(value) {
            contentView.text = value
        }

    var mainImage: Drawable?
        get() = mainImageView?.drawable
        set(value) {
            mainImageView?.setImageDrawable(value)
        }

    var badgeImage: Drawable?
        get() = badgeView.drawable
        set(value) {
            badgeView.setImageDrawable(value)
            // A null drawable hides the badge again; any other drawable shows it.
            badgeView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Sizes are in pixels and replace the image view's layout width and height; reassigning the
     * params requests a new layout. Without an image view nothing changes.
     */
    fun setMainImageDimensions(width: Int, height: Int) {
        val params = mainImageView?.layoutParams ?: return
        params.width = width
        params.height = height
        mainImageView.layoutParams = params
    }

    fun setInfoAreaBackground(drawable: Drawable?) {
        infoArea?.background = drawable
    }

    /**
     * Returning false tells the framework that the card's layers do not overlap, so an alpha fade
     * can draw without an off-screen buffer.
     */
    override fun hasOverlappingRendering() = false
}
