/*
 * RecyclerView adapter for the playback-speed picker, with one row per Float speed. Binding
 * compares each speed with the static VideoSupportFragmentCustom.playbackSpeed to check the
 * matching row. When the speed is normal, the 1.0 row is stored as the shared overlayView, which
 * the highlight step and the language and subtitle adapters then use as a Context source. Clicks
 * go to SpeedClickListener with the holder and speed.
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

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectSpeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterSpeed extends RecyclerView.Adapter<AdapterSpeed.ViewHolder> {
    public List<Float> items = new ArrayList<>();

    public final ArrayList checkedBoxes = new ArrayList();
    public final SelectSpeed listener;

    public List<Float> getList() {
        return items;
    }

    /**
     * Replaces the list reference without notifying observers, so the caller has to trigger a
     * refresh.
     */
    public void setList(List<Float> items) {
        this.items = items;
    }

    public AdapterSpeed(List<Float> items, Context context, SelectSpeed listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterSpeed.ViewHolder holder, int position) {
        final Float item = (Float) items.get(position);
        // Speed 1.0 gets a fixed label, and any other speed shows its number with a suffix, for
        // example 1.5 followed by the suffix. Only the non-1.0 rows add their CheckBox to
        // checkedBoxes.
        if (item == 1.0f) {
            holder.titleView.setText("عادی");
        } else {
            holder.titleView.setText(item + "برابر");
            checkedBoxes.add(holder.checkBox);
        }

        // Float.equals compares exact float bits, so a row matches only if the stored speed is
        // exactly the same float.
        holder.checkBox.setChecked(Float.valueOf(VideoSupportFragmentCustom.playbackSpeed).equals(item));

        // At speed 1.0 the 1.0 row's container becomes overlayView, so the highlight check below
        // finds it non-null. With items [0.5, 1.0] at speed 1.0, the 1.0 row becomes overlayView
        // and is highlighted.
        if (VideoSupportFragmentCustom.playbackSpeed == 1.0f && item == 1.0f) {
            VideoSupportFragmentCustom.overlayView = holder.container;
        }

        // For other speeds, the highlight appears only if overlayView was set earlier; otherwise
        // the row is only checked.
        if (Objects.equals(VideoSupportFragmentCustom.playbackSpeed, item)) {
            holder.checkBox.setChecked(true);
            if (VideoSupportFragmentCustom.overlayView != null) {
                Drawable overlay = ContextCompat.getDrawable(VideoSupportFragmentCustom.overlayView.getContext(), R.drawable.bg_settings_rectangle_selected);
                holder.container.setBackground(overlay);
            }
        }


        // Each click carries the row holder and its speed value.
        holder.itemView.setOnClickListener(new SpeedClickListener(holder, item));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AdapterSpeed.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.item_trackinfo, parent, false);
        AdapterSpeed.ViewHolder viewHolder = new AdapterSpeed.ViewHolder(listItem);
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
