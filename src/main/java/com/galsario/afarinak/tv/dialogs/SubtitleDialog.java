/*
 * Lets the viewer pick a subtitle track from a side panel. onCreateView lists the given subtitle
 * configurations through AdapterSubtitle, which reports a choice back through
 * clickItemToChooseSub, and a separate auto row sends "auto" down the same path. Each choice
 * updates static state on VideoSupportFragmentCustom: the stored preference string and the shared
 * player's track selection parameters. The dialog then dismisses itself. onResume restyles the
 * window into an undimmed, full-height strip against the end edge.
 */
package com.galsario.afarinak.tv.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.AdapterSubtitle;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectSubtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubtitleDialog extends DialogFragment implements SelectSubtitle {

    /**
     * Kept as passed in and handed to the adapter in onCreateView, so it must be filled before the
     * view is created.
     */
    public final List<MediaItem.SubtitleConfiguration> subtitles;
    public RecyclerView subtitleRecycler;

    // No-argument constructor, used when the system recreates the dialog
    public SubtitleDialog(){
        this(new ArrayList<>());
    }

    public SubtitleDialog(List<MediaItem.SubtitleConfiguration> subtitleList){
        this.subtitles = subtitleList;
    }
    public View rootView;
    public ConstraintLayout autoOptionLayout;
    public CheckBox autoCheckBox;


    @Override
    public void clickItemToChooseSub(String item) {
        // The raw choice, including "auto", is stored so onCreateView can restore the auto
        // checkbox the next time the dialog opens; only the player receives the mapped value
        // below.
        VideoSupportFragmentCustom.preferredSubtitleTrack = item;
        // "auto" becomes an empty preferred text language: picking "auto" stores "auto" as the
        // preference but passes "" to the player, while any other item is passed through
        // unchanged.
        if (Objects.equals(item, "auto"))
            item = "";

        // Builds on the player's current parameters so its other settings carry over, and each
        // choice also reapplies the SD limit on video size.
        VideoSupportFragmentCustom.player.setTrackSelectionParameters(VideoSupportFragmentCustom.player.getTrackSelectionParameters().buildUpon()
                .setMaxVideoSizeSd()
                .setPreferredTextLanguage(item)
                .build());
        this.dismiss();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflates the selection layout with no parent into a plain Dialog; DialogFragment then
        // installs the view returned by onCreateView, which carries the list and listeners, as
        // this dialog's content.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_subtitle_select,null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_subtitle_select, container, false);
        TextView title = rootView.findViewById(R.id.fragment_subtitle_title);
        autoCheckBox = rootView.findViewById(R.id.fragment_subtitle_auto_subtitle_checkbox);
        autoOptionLayout = rootView.findViewById(R.id.fragment_subtitle_auto_option);
        autoCheckBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredSubtitleTrack, "auto"));

        // When the stored preference is "auto", the auto row becomes the overlay view in
        // VideoSupportFragmentCustom and gets the bg_item_color background; otherwise its inflated
        // background is left as it is.
        if (Objects.equals(VideoSupportFragmentCustom.preferredSubtitleTrack, "auto")) {
            autoCheckBox.setChecked(true);
            VideoSupportFragmentCustom.overlayView = autoOptionLayout;
            autoOptionLayout.setBackground(ContextCompat.getDrawable(autoOptionLayout.getContext(), R.drawable.bg_item_color));
        }



        subtitleRecycler = rootView.findViewById(R.id.fragment_subtitle_recyclerView);
        subtitleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        AdapterSubtitle adapter = new AdapterSubtitle(subtitles, getContext(), this);
        subtitleRecycler.setAdapter(adapter);


        // The auto row shares the list items' path, so a click stores "auto", clears the player's
        // preferred text language and closes the dialog.
        autoOptionLayout.setOnClickListener(v -> {
            clickItemToChooseSub("auto");
        });

        return rootView;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume()
    {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null != window) {
            //set background drawable
            window.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.background_dark)));

            //no dimming behind the dialog
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // A dim amount of 0 keeps whatever is behind the panel at full brightness.
            windowParams.dimAmount = 0f;

            //set window position
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // Wrap-content width with match-parent height and END gravity gives a panel only as
            // wide as its content that spans the full height on the end side.
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.gravity = Gravity.END;

            windowParams.horizontalMargin = 0;
            windowParams.verticalMargin = 0;

            window.setAttributes(windowParams);
        }

    }

}
