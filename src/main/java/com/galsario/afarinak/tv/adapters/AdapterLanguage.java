/*
 * RecyclerView adapter for the audio-track picker, with one row per ExoPlayer Format showing its
 * id and a checkbox. Binding reads the static preferredAudioTrack and overlayView of
 * VideoSupportFragmentCustom to decide which row is checked and highlighted. Clicks go to
 * LanguageClickListener with the row holder and its Format, which works with the SelectLanguage
 * listener held here.
 */
package com.galsario.afarinak.tv.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Format;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterLanguage extends RecyclerView.Adapter<AdapterLanguage.ViewHolder> {

    /**
     * Raw list that must contain Format objects, because onBindViewHolder casts each element.
     */
    public List items = new ArrayList();
    /**
     * Each bind appends the row's CheckBox here.
     */
    public final ArrayList checkedBoxes = new ArrayList();
    public final SelectLanguage listener;

    /**
     * The context argument is not stored.
     */
    public AdapterLanguage(List<Format> items, Context context, SelectLanguage listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdapterLanguage.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_trackinfo, parent, false);
        AdapterLanguage.ViewHolder viewHolder = new AdapterLanguage.ViewHolder(listItem);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final CheckBox checkBox;
        public final LinearLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.chb_checkbox);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            container = (LinearLayout) itemView.findViewById(R.id.stream_list_item_row_container);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLanguage.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        final Format item = (Format) items.get(position);
        holder.titleView.setText(item.id);
        checkedBoxes.add(holder.checkBox);

        String lang = item.language;
        // A row is checked when preferredAudioTrack equals its id. It is also checked, and
        // highlighted when overlayView exists, when the preference equals its language. For
        // example, a preference "fa" with id "2" and language "fa" passes only the second test.
        holder.checkBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredAudioTrack, holder.titleView.getText().toString()));

        if (Objects.equals(VideoSupportFragmentCustom.preferredAudioTrack, lang)) {
            holder.checkBox.setChecked(true);
            if (VideoSupportFragmentCustom.overlayView != null) {
                // overlayView only supplies the Context for loading the drawable, and the
                // background goes on this row's container.
                Drawable overlay = ContextCompat.getDrawable(VideoSupportFragmentCustom.overlayView.getContext(), R.drawable.bg_settings_rectangle_selected);
                holder.container.setBackground(overlay);
            }
        }


        // The listener gets both the holder and the Format, so a click can update this row and
        // report the chosen track.
        holder.itemView.setOnClickListener(new LanguageClickListener(holder, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
