/*
 * Fills the details description panel from two sources. The title and Latin subtitle come from
 * mDataSelectedMovie, while the body, rating and age come from the bound item.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.view.View

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.utils.customClass.AbstractDetailsDescriptionPresenterCustom

class DetailsDescriptionPresenter(var mDataSelectedMovie: Content?) :
    AbstractDetailsDescriptionPresenterCustom() {
    override fun onBindDescription(
        viewHolder: ViewHolder?,
        item: Any?
    ) {
        val movie = item as Content
        // The prefix is written into mDataSelectedMovie itself, so this contains check keeps a
        // later bind from adding it a second time.
        if (mDataSelectedMovie?.type == "season" && !mDataSelectedMovie?.title?.contains("فصل", false)!!) {
            mDataSelectedMovie?.title = "فصل " + mDataSelectedMovie?.title
            viewHolder?.title?.text = mDataSelectedMovie?.title
        }
        viewHolder?.title?.text = mDataSelectedMovie?.title
        if (mDataSelectedMovie?.titleLatin != null && viewHolder != null) {
            viewHolder.subtitle?.text = mDataSelectedMovie?.titleLatin
        }
        // An empty description leaves the body's visibility unchanged.
        if (movie.description != "") {
            viewHolder?.body?.setHtml(movie.description)
            viewHolder?.body?.visibility = View.VISIBLE
        }
        if (movie.averageRate != null) {
            viewHolder?.ranking?.text = movie.averageRate!!.toString()
        } else {
            viewHolder?.mImageStar?.visibility = View.GONE
        }
        if (movie.age != null) {
            // For example, age 12 gives "+12 سال ".
            viewHolder?.ageCategory?.text = "+" + movie.age + " سال "
        } else {
            viewHolder?.mImageAge?.visibility = View.GONE
        }
    }
}
