/*
 * Lists video formats as checkable rows labelled by height, such as 720p. A row is checked when
 * its label equals the preferred quality kept statically in VideoSupportFragmentCustom; clicking a
 * row passes its format and label to the SelectQuality listener, checks its box and unchecks every
 * other recorded box. The format list is static, so a new adapter replaces the list every instance
 * reads.
 */
package com.galsario.afarinak.tv.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Format;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectQuality;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QualityAdapter  extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {

    /**
     * Holds Format items, cast back on bind; each constructor call overwrites it for all
     * instances.
     */
    public static List qualities = new ArrayList();
    public final SelectQuality listener;
    /**
     * Gets a box added on each bind of a row with a height, so a recycled box may be listed more
     * than once; the click handler walks this list.
     */
    public final ArrayList checkBoxes = new ArrayList<CompoundButton>();


    public QualityAdapter(List<Format> itemList, SelectQuality listener) {
        this.qualities = itemList;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Format item = (Format) qualities.get(position);
        holder.bindData(item);



    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final CheckBox checkBox;
        public final LinearLayout container;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.quality);
            checkBox = itemView.findViewById(R.id.checkBox);
            container = itemView.findViewById(R.id.ringtone_container);
        }

        public void bindData(final Format item) {
            // Formats without a height get no label, check or click listener.
            if (item.height != Format.NO_VALUE) {
                // For a format 1080 pixels high the label reads 1080p; this text is what is
                // compared with the preferred quality and passed to the listener.
                String quality = item.height + "p";
                label.setText(quality);

                /*
                 * since the check boxes are reused, they need to be repositioned one by one
                 * 1 - we add them to a list
                 * 2 - we check the ones we need
                 */
                checkBoxes.add(checkBox);
                checkBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredVideoQuality, label.getText().toString()));


                // Only the preferred row gets the border drawable, loaded with the overlay view's
                // context and skipped while that view is null.
                if (Objects.equals(VideoSupportFragmentCustom.preferredVideoQuality, label.getText().toString())) {

                    checkBox.setChecked(true);
                    View overlayView = VideoSupportFragmentCustom.overlayView;

                    if(overlayView != null )  {
                        Drawable border = ContextCompat.getDrawable( overlayView.getContext(), 2131230856);
                        container.setBackground(border);
                    }
               }


                 // The listener runs before any box changes. The loop compares boxes by reference,
                 // so every recorded box but this row's ends up unchecked.
                 itemView.setOnClickListener(v -> {
                        listener.seletQuality(item, label.getText().toString());
                        checkBox.setChecked(true);
                        // uncheck other check boxes
                        for (int i = 0; i < checkBoxes.size(); i++) {
                            if (checkBox != checkBoxes.get(i)) {
                                CheckBox cb = (CheckBox) checkBoxes.get(i);
                                if (cb.isChecked())
                                    cb.setChecked(false);
                           }
                  }
                });



            } else {
                // Resetting matters because a recycled holder may still carry the text, check and
                // listener of a format that had a height.
                label.setText("");
                checkBox.setChecked(false);
                itemView.setOnClickListener(null);
            }
        }
    }
}
