/*
 * Binds Content items to fixed-size ImageCardViewCustom cards in the player's suggestion row,
 * loading covers with Glide. Titles and cover URLs live in two parallel companion lists, filled by
 * initializeContent and emptied by clearDataList, and shared by all presenter instances. Cards of
 * type "item" look up their title through Report.getTitle and take the title and cover stored at
 * that index. Any other content uses its own title and getCoverUrl. The lists must therefore be
 * filled, in matching order, before such cards are bound.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.customClass.ImageCardViewCustom

class SuggestionsInPlayerPresenter (
    mContext: Context
) : CardPresenter() {

    companion object {
        var title: MutableList<String> = mutableListOf()
        var coverUrl: MutableList<String> = mutableListOf()

        /**
         * Appends to both lists together, so one index always pairs a title with its cover.
         */
        fun initializeContent(titleContent: String, coverUrlContent: String) {
            title.add(titleContent)
            coverUrl.add(coverUrlContent)
        }

        private fun bindCard(
            viewHolder: Presenter.ViewHolder,
            cardView: ImageCardViewCustom,
            titleContent: String,
            coverUrlContent: String?,
            width: Int,
            height: Int
        ) {
            cardView.titleText = titleContent

            cardView.setMainImageDimensions(
                width,
                height
            )

            Glide.with(viewHolder.view.getContext())
                .load(coverUrlContent)
                .centerCrop()
                .placeholder(R.drawable.bg_card)
                .error(R.drawable.bg_card)
                .into(cardView.mainImageView!!)
        }

        fun clearDataList() {
            // Both lists change only in pairs here, so they stay equal in length.
            if (title.isNotEmpty() && coverUrl.isNotEmpty()) {
                title.clear()
                coverUrl.clear()
            }
        }

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
         var content: Content = item as Content
         var cardView: ImageCardViewCustom = viewHolder.view as ImageCardViewCustom
         var scale =  cardView.resources.displayMetrics.density

         // The sizes are in dp converted to pixels; at a density of 2.0 the card is 200 by 268
         // pixels.
         var cardWidth = (100 * scale).toInt()
         var cardHeight = (134 * scale).toInt()

        // "item" entries take their title and cover from the shared lists, at the entry of their title
        if (content.type == "item") {
            // indexOf returns the first equal title; if the title is absent it returns -1, and the
            // list reads below throw IndexOutOfBoundsException.
            val index = title.indexOf(Report.getTitle(content))
            bindCard(
                viewHolder,
                cardView,
                title[index],
                coverUrl[index],
                cardWidth,
                cardHeight
            )

            return
        }

        bindCard(
            viewHolder,
            cardView,
            content.title,
            content.getCoverUrl(),
            cardWidth,
            cardHeight
        )
    }

}
