/*
 * RecyclerView adapter for the subtitle picker, with one row per ExoPlayer SubtitleConfiguration
 * showing its label and a checkbox. Binding compares the static preferredSubtitleTrack of
 * VideoSupportFragmentCustom with each row to check and highlight the match, and uses overlayView
 * only as a Context source. Clicks go to SubtitleClickListener with the row holder and the
 * configuration, which works with the SelectSubtitle listener held here.
 */
package com.galsario.afarinak.tv.adapters;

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

import com.google.android.exoplayer2.MediaItem;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectSubtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterSubtitle extends RecyclerView.Adapter<AdapterSubtitle.ViewHolder> {
    /**
     * Raw list that must contain SubtitleConfiguration objects, because binding casts each
     * element.
     */
    public List items = new ArrayList();
    public final ArrayList checkedBoxes = new ArrayList();
    public final SelectSubtitle listener;

    /**
     * The context argument is not stored.
     */
    public AdapterSubtitle(List<MediaItem.SubtitleConfiguration> items, Context context, SelectSubtitle listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSubtitle.ViewHolder holder, int position) {
        final MediaItem.SubtitleConfiguration item = (MediaItem.SubtitleConfiguration) items.get(position);
        holder.titleView.setText(item.label);
        checkedBoxes.add(holder.checkBox);

        String lang = item.language;
        // A row is checked when preferredSubtitleTrack equals its label. It is also checked, and
        // highlighted if overlayView exists, when the preference equals its language. For example,
        // a preference "en" with label "English" and language "en" passes only the second test.
        holder.checkBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredSubtitleTrack, holder.titleView.getText().toString()));

        if (Objects.equals(VideoSupportFragmentCustom.preferredSubtitleTrack, lang)) {
            holder.checkBox.setChecked(true);
            if (VideoSupportFragmentCustom.overlayView != null) {
                // overlayView only supplies the Context for loading the drawable, and the
                // background goes on this row's container.
                Drawable overlay = ContextCompat.getDrawable(VideoSupportFragmentCustom.overlayView.getContext(), R.drawable.bg_settings_rectangle_selected);
                holder.container.setBackground(overlay);
            }
        }


        // The listener gets both the holder and the configuration, so a click can update this row
        // and report the chosen subtitle.
        holder.itemView.setOnClickListener(new SubtitleClickListener(holder, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AdapterSubtitle.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_trackinfo, parent, false);
        AdapterSubtitle.ViewHolder viewHolder = new AdapterSubtitle.ViewHolder(listItem);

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

}
