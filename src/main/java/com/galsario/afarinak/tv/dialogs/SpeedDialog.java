/*
 * A side panel dialog that lists playback speeds and applies the chosen one to the shared player.
 * onCreateView builds the list from the speeds given to the constructor, with this dialog as the
 * adapter's SelectSpeed callback. clickItemToChooseSpeed stores the speed in
 * VideoSupportFragmentCustom.playbackSpeed, sets it on the player and dismisses the dialog.
 * onResume pins the window to the end edge at full height without dimming.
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
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.AdapterSpeed;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectSpeed;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialog extends DialogFragment implements SelectSpeed {

    public View rootView;
    public RecyclerView recyclerView;
    public final List speeds;

    // No-argument constructor, used when the system recreates the dialog
    public SpeedDialog() {
        // Passes an empty list, so a dialog rebuilt by the system this way shows no speeds.
        this(new ArrayList<>());
    }

    // Constructor to accept the list of speeds
    public SpeedDialog(List<Float> speeds) {
        new ArrayList<>();
        this.speeds = speeds;
    }


    /**
     * Pitch stays at 1.0, so only the rate changes; for example, 1.5f plays at one and a half
     * times normal speed with normal pitch. A null speed throws when it is unboxed for
     * PlaybackParameters.
     */
    @Override
    public void clickItemToChooseSpeed(Float speed) {
        VideoSupportFragmentCustom.playbackSpeed = speed;
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1.0f);
        VideoSupportFragmentCustom.player.setPlaybackParameters(playbackParameters);
        dismiss();
    }


    /**
     * The content set here is replaced by the view that onCreateView returns.
     */
    @Override
    @SuppressLint("MissingInflatedId")
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_speed, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_speed, container, false);


        // Initialize RecyclerView
        recyclerView = rootView.findViewById(R.id.recommendChannelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Rows show the list given to the constructor, and each pick comes back through
        // clickItemToChooseSpeed.
        AdapterSpeed adapter = new AdapterSpeed(speeds, getContext(),this);
        recyclerView.setAdapter(adapter);


        return rootView;
    }

    /**
     * On every resume the window gets the focus stroke color as its background, no dimming,
     * content width and full height. It sits on the end edge with no margins, which is the left
     * side in right-to-left layouts.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onResume() {
        super.onResume();
        // Get the window of the dialog
        android.view.Window window = getDialog().getWindow();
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

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
