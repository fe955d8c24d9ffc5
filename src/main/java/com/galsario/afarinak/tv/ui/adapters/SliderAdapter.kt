/*
 * Feeds an auto image slider with SliderItem covers loaded by Glide, and gives each slide a
 * SliderClickListener built with its position. The items list can be replaced or edited through
 * renewItems, deleteItem and addItem. Each of these calls notifyDataSetChanged so the slider
 * refreshes its slides. getItem looks up a slide by position, and bannerClickListener holds the
 * callback passed in at construction.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tv.listeners.SliderClickListener
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.SliderItem
import com.galsario.afarinak.tv.ui.interfaces.OnBannerClicked
import com.galsario.afarinak.tv.utils.customClass.ImageViewCustom

class SliderAdapter(
    context: Context,
    onBannerClicked: OnBannerClicked
) : SliderViewAdapter<SliderAdapter.SliderAdapterVH>() {

    @JvmField
    var items: MutableList<SliderItem> = mutableListOf()
    @JvmField
    val bannerClickListener: OnBannerClicked

    init {
         bannerClickListener = onBannerClicked

    }

    fun renewItems(sliderItems: MutableList<SliderItem>) {
         // Keeps the caller's list object itself, so later changes the caller makes to it appear
         // here without a notify call.
         items = sliderItems;
        notifyDataSetChanged();
    }

    fun deleteItem(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside 0 until getCount().
        items.removeAt(position);
        notifyDataSetChanged();
    }

    fun addItem(sliderItem: SliderItem) {
        items.add(sliderItem);
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        // With a null parent, the layout params of the XML root are not applied.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_slider, null)
        return SliderAdapterVH(inflate);
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val sliderItem: SliderItem = items[position]
        // bg_slider shows while the cover loads and stays if loading fails.
        Glide.with(viewHolder.itemView)
            .load(sliderItem.cover)
            .fitCenter()
            .error(R.drawable.bg_slider)
            .placeholder(R.drawable.bg_slider)
            .into(viewHolder.imageViewBackground);
        // The position is captured when the slide is bound.
        viewHolder.itemView.setOnClickListener(SliderClickListener(this, position))
    }

    /** The slide at this position, or null past the end. */
    fun getItem(position: Int): SliderItem? = items.getOrNull(position)

    override fun getCount(): Int {
        return items.size;
    }

    override fun getItemPosition(`object`: Any): Int {
        // Defers to SliderViewAdapter to decide how existing slides are treated after
        // notifyDataSetChanged.
        return super.getItemPosition(`object`)
    }

    inner class SliderAdapterVH(itemView: View) : ViewHolder(itemView) {
        var imageViewBackground: ImageViewCustom = itemView.findViewById(R.id.myimage)!!
    }

}
