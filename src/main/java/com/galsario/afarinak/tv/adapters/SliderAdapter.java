/*
 * Feeds banner slides to a SliderView: each slide inflates banner_view, loads the item's cover
 * with Glide and gets a SliderItemClickListener built from this adapter and the slide's position.
 * The list can be swapped whole or changed one item at a time, and every change calls
 * notifyDataSetChanged so the slider redraws.
 */
package com.galsario.afarinak.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.interfaces.OnBannerClicked;
import com.galsario.afarinak.tv.model.SliderItem;

import java.util.ArrayList;
import java.util.List;

import components.SliderItemClickListener;
import components.SliderViewHolder;

public class SliderAdapter extends SliderViewAdapter<SliderViewHolder> {

    /**
     * The click listeners receive this adapter and can reach the listener through it; the context
     * argument is not kept.
     */
    public final OnBannerClicked listener;
    /**
     * renewItems stores the caller's list itself, so later addItem or deleteItem calls change that
     * list.
     */
    public List items = new ArrayList<SliderItem>();

    public SliderAdapter(Context context, OnBannerClicked listener) {
        this.listener = listener;

    }


    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, null);
        SliderViewHolder viewHolder = new SliderViewHolder(inflate);
        viewHolder.imageView = inflate.findViewById(R.id.bannerImage);
        viewHolder.view = inflate;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {

        SliderItem sliderItem = (SliderItem) items.get(position);

        // The slider drawable shows while loading and when loading fails.
        Glide.with(viewHolder.view)
                .load(sliderItem.getCover())
                .fitCenter()
                .error(R.drawable.slider)
                .placeholder(R.drawable.slider)
                .into(viewHolder.imageView);

        SliderItemClickListener onClickListener = new SliderItemClickListener(this, position);
        viewHolder.view.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return items.size();
    }

    public void addItem(SliderItem sliderItem) {
        this.items.add(sliderItem);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void renewItems(List<SliderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


}
