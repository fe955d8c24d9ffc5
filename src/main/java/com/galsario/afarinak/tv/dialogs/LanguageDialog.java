/*
 * A side panel dialog that lists the player's audio tracks and applies the chosen one to the
 * shared player. onCreateView builds the list from VideoSupportFragmentCustom.audioTracks, with
 * this dialog as the adapter's SelectLanguage callback. clickItemToChooseLan stores the choice in
 * VideoSupportFragmentCustom.preferredAudioTrack, updates the player's track selection and
 * dismisses the dialog. The auto row calls the same method with "auto", and onResume pins the
 * window to the end edge at full height.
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

import com.google.android.exoplayer2.Format;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.AdapterLanguage;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguageDialog extends DialogFragment implements SelectLanguage {

    public View rootView;
    public RecyclerView languageList;
    public CheckBox autoCheckBox;
    public ConstraintLayout container;
    public final List formats;

    // No-argument constructor, used when the system recreates the dialog
    public LanguageDialog() {
        this(new ArrayList<>());
    }

    // Constructor to accept the list of formats
    public LanguageDialog(List<Format> formats) {
        new ArrayList<>();
        this.formats = formats;
    }

    /**
     * The raw choice is stored, so "auto" stays recorded and later checks the auto row, but the
     * player is asked for the code "fa" in its place. For example, "en" requests "en" and "auto"
     * requests "fa". Every pick also caps video at standard definition.
     */
    @Override
    public void clickItemToChooseLan(String language) {
        VideoSupportFragmentCustom.preferredAudioTrack = language;
        String target = language;
        if (Objects.equals(language, "auto")){
            target = "fa";
        }
    VideoSupportFragmentCustom.player.setTrackSelectionParameters(
            VideoSupportFragmentCustom.player.getTrackSelectionParameters()
                    .buildUpon()
                    .setMaxVideoSizeSd()
                    .setPreferredAudioLanguage(target)
                    .build()
    );
        dismiss();
    }


    /**
     * The content set here comes from the same layout as onCreateView, and DialogFragment replaces
     * it with the view that onCreateView returns.
     */
    @Override
    @SuppressLint("MissingInflatedId")
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_language, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_language, container, false);
        TextView textView = rootView.findViewById(R.id.textView);

        autoCheckBox = rootView.findViewById(R.id.autoCheckBox);
        this.container = rootView.findViewById(R.id.container);
        // The check box is checked only when the stored audio choice equals "auto", so a null
        // stored value leaves it unchecked.
        autoCheckBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredAudioTrack, "auto"));
        if (Objects.equals(VideoSupportFragmentCustom.preferredAudioTrack, "auto")) {
            autoCheckBox.setChecked(true);
            // When auto is the current choice, the auto row becomes the shared overlay view and
            // gets the focus gradient.
            VideoSupportFragmentCustom.overlayView = this.container;
            this.container.setBackground(ContextCompat.getDrawable(this.container.getContext(), R.drawable.focus_gradient));
        }
        // Initialize RecyclerView
        languageList = rootView.findViewById(R.id.recommendChannelList);
        languageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Rows come from the player screen's static audioTracks list, and picks come back to this
        // dialog through clickItemToChooseLan.
        AdapterLanguage adapter = new AdapterLanguage(VideoSupportFragmentCustom.audioTracks, getContext(), this);
        languageList.setAdapter(adapter);

       // A click on the auto row takes the same path as a listed language and stores "auto".
       this.container.setOnClickListener(v -> {
            clickItemToChooseLan("auto");
        });


        return rootView;
    }

    /**
     * On every resume the window gets the focus stroke color as its background, no dimming,
     * content width and full height. It sits on the end edge with no margins, which is the right
     * side in left-to-right layouts.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onResume() {
        super.onResume();
        // Get the window of the dialog
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.style_button_focus_stroke_color)));

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;

            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // Align the dialog to the end side of the screen

            params.gravity = Gravity.END;

            params.horizontalMargin = 0;
            params.verticalMargin = 0;

            window.setAttributes(params);
        }
    }

}
