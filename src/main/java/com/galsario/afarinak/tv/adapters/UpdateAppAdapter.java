/*
 * Shows a list of strings one per row, each in the news_item text view of update_item. The
 * constructor keeps the caller's list itself, so changes to it show only after the adapter is
 * notified.
 */
package com.galsario.afarinak.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsario.afarinak.tv.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateAppAdapter extends RecyclerView.Adapter<UpdateAppAdapter.UpdateAppViewHolder> {
    /**
     * Read as raw objects and turned into text on bind, so any element type displays through its
     * toString.
     */
    public final List items;

    public class UpdateAppViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public UpdateAppViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_item);
        }

    }

    public UpdateAppAdapter(Context context, List<String> items) {
        new ArrayList<>();
        this.items = items;
    }

    @NonNull
    @Override
    public UpdateAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpdateAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.update_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UpdateAppViewHolder holder, int position) {

        // String.valueOf turns a null element into the text null instead of throwing.
        String item = String.valueOf(items.get(position));
        holder.titleView.setText(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
