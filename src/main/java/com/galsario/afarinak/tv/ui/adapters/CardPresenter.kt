/*
 * Renders each Content item as a poster card in a Leanback row. onCreateViewHolder builds an
 * ImageCardViewCustom whose setSelected override swaps the card background through
 * updateCardBackgroundColor. onBindViewHolder fills in the title, poster size and cover image.
 * onUnbindViewHolder clears the images so a recycled card does not keep an earlier poster.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom

open class CardPresenter : Presenter() {
    companion object {
        fun updateCardBackgroundColor(view: ImageCardViewCustom, selected: Boolean) {
            // Padding is set in raw pixels rather than dp, and it is reapplied on every call
            // whatever the state.
            view.setPadding(6, 6, 6, 6)
            if (selected) {
                view.background = ContextCompat.getDrawable(view.context, R.drawable.card_bg_selected)
                view.setInfoAreaBackground(ContextCompat.getDrawable(view.context, R.drawable.card_bg_selected))
            } else {
                view.background = ContextCompat.getDrawable(view.context, R.drawable.card_bg)
                view.setInfoAreaBackground(ContextCompat.getDrawable(view.context, R.drawable.card_bg))
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item that is not a Content, including null, makes this cast throw.
        val content = item as Content
        val cardView = viewHolder.view as ImageCardViewCustom
        val scale = cardView.resources.displayMetrics.density

        cardView.titleText = content.title

        // Poster size in dp, converted to pixels
        cardView.setMainImageDimensions((120 * scale).toInt(), (170 * scale).toInt())

        val coverUrl = content.getCoverUrl()
        // With no cover URL nothing is loaded. Because unbind clears mainImage, a recycled card
        // then shows no poster rather than the previous one.
        if (coverUrl != null) {
            Glide.with(viewHolder.view.context)
                .load(coverUrl)
                .centerCrop()
                .placeholder(R.drawable.default_background)
                .error(R.drawable.default_background)
                .into(cardView.mainImageView!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context

        // Create a custom view that intercepts selection changes
        val cardView: ImageCardViewCustom = object : ImageCardViewCustom(context) {
            // The background is swapped before super.setSelected, so the new drawable is already
            // in place when the selection state changes.
            override fun setSelected(selected: Boolean) {
                // Update the background for the new selection state
                updateCardBackgroundColor(this, selected)
                super.setSelected(selected)
            }
        }
        cardView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Returning false consumes no key, so D-pad keys still reach the default focus and click
        // handling.
        cardView.setOnKeyListener { _, _, _ -> false }
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        // Set the initial background state
        updateCardBackgroundColor(cardView, false)

        return ViewHolder(cardView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as ImageCardViewCustom

        cardView.badgeImage = null
        cardView.mainImage = null
    }
}
