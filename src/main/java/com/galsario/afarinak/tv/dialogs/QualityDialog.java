/*
 * A side panel dialog that offers up to five video formats and caps the shared player's video size
 * to the one picked. createForTrackSelector reads the selector's current mapped track info and
 * makes one TrackSelectionViewFragment per selectable renderer, keyed by renderer index. It also
 * fills the static selectedFormats list, which onCreateView shows through a QualityAdapter. A pick
 * goes to clickItemToChoiceQuality, which updates the selector and the player and then dismisses;
 * onDismiss runs the caller's listener and empties selectedFormats. The static trackClickListener
 * and dialog fields carry the nested fragments' selection changes back to the selector.
 */
package com.galsario.afarinak.tv.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.QualityAdapter;
import com.galsario.afarinak.tv.fragments.VideoSupportFragmentCustom;
import com.galsario.afarinak.tv.interfaces.SelectQuality;
import com.galsario.afarinak.tv.playVideo.Quality.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import trackselection.TrackSelectionClickListener;

public final class QualityDialog extends DialogFragment implements SelectQuality {

    /**
     * Video track groups gathered by createForTrackSelector, in renderer order and then group
     * order, which is the source of selectedFormats.
     */
    public final ArrayList trackGroups = new ArrayList();
    /**
     * Selection state for each renderer, keyed by renderer index; only renderers that pass
     * isSelectableRenderer get an entry.
     */
    public final SparseArray<TrackSelectionViewFragment> fragments = new SparseArray();
    /**
     * Types of the selectable renderers, in the order their fragments were added.
     */
    public final ArrayList rendererTypes = new ArrayList();
    public View rootView;
    public RecyclerView recyclerView;
    public CheckBox autoCheckBox;
    public ConstraintLayout container;

    /**
     * Static, so it is shared by every instance and keeps its entries across dialogs until
     * onDismiss clears it.
     */
    public static final ArrayList selectedFormats = new ArrayList<>();
    /**
     * Built by createForTrackSelector for the newest dialog, and called by each
     * TrackSelectionViewFragment when its selection changes.
     */
    public static DialogInterface.OnClickListener trackClickListener;

    /**
     * Set in onCreateView and passed as the dialog argument when trackClickListener is called.
     */
    public static Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Throws through Assertions.checkNotNull when the selector has no current mapped track info;
     * willHaveContent returns false in that case.
     */
    public static QualityDialog createForTrackSelector(final DefaultTrackSelector trackSelector, final DialogInterface.OnDismissListener onDismissListener) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = (MappingTrackSelector.MappedTrackInfo)Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        QualityDialog qualityDialog = new QualityDialog();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        trackClickListener = new TrackSelectionClickListener(parameters, mappedTrackInfo, qualityDialog, trackSelector);
        qualityDialog.dismissListener = onDismissListener;

        for(int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
            // A renderer with an empty TrackGroupArray, or one that is not of video, audio or text
            // type, gets no fragment and no type entry.
            if (isSelectableRenderer(mappedTrackInfo, i)) {
                int rendererType = mappedTrackInfo.getRendererType(i);
                TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
                ArrayList trackIndices = new ArrayList();

                // Only video groups feed the formats list, but audio and text renderers still get
                // a fragment and a type entry.
                if (rendererType == C.TRACK_TYPE_VIDEO) {
                    for(int j = 0; j < trackGroupArray.length; ++j) {
                        qualityDialog.trackGroups.add(trackGroupArray.get(j));
                    }
                }

                QualityDialog.TrackSelectionViewFragment dialogFragment = new QualityDialog.TrackSelectionViewFragment();
                // Starts from the current parameters, so a renderer that is already disabled or
                // overridden opens in that state.
                dialogFragment.init(mappedTrackInfo, i, parameters.getRendererDisabled(i), (DefaultTrackSelector.SelectionOverride)parameters.getSelectionOverride(i, trackGroupArray), false, false);
                qualityDialog.fragments.put(i, dialogFragment);
                qualityDialog.rendererTypes.add(rendererType);
            }
        }

        // Flattens the formats of the collected video groups, renderer by renderer, keeping at most
        // 5 in total. For example, groups of 3 and 4 formats give the 3 and then the first 2 of the
        // next. Entries left from an undismissed dialog also count, because the list is static.
        for(int i = 0; i < qualityDialog.trackGroups.size(); ++i) {
            for(int j = 0; j < ((TrackGroup)qualityDialog.trackGroups.get(i)).length; ++j) {
                if (selectedFormats.size() < 5) {
                    selectedFormats.add(((TrackGroup)qualityDialog.trackGroups.get(i)).getFormat(j));
                }
            }
        }

        return qualityDialog;
    }

    /**
     * Returns false for a renderer with no track groups. Otherwise it returns true only for video,
     * audio and text, so a metadata renderer that has groups is still rejected.
     */
    public static boolean isSelectableRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        } else {
            int trackType = mappedTrackInfo.getRendererType(rendererIndex);
            return trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT;
        }
    }

    /**
     * Returns false while the selector has no mapped track info yet. Otherwise it returns true if
     * any renderer passes isSelectableRenderer.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo != null && willHaveContent(mappedTrackInfo);
    }

    public static boolean willHaveContent(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        for(int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
            if (isSelectableRenderer(mappedTrackInfo, i)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A retained instance, so this object and its fields, such as fragments and dismissListener,
     * survive a configuration change instead of being rebuilt empty.
     */
    public QualityDialog() {
        this.setRetainInstance(true);
    }

    /**
     * The label is stored in VideoSupportFragmentCustom.preferredVideoQuality, where "auto" later
     * checks the auto row.
     */
    @Override
    public void clickItemToChoiceQuality(String quality, Format fm) {

        VideoSupportFragmentCustom.preferredVideoQuality = quality;

        DefaultTrackSelector ts = (DefaultTrackSelector)VideoSupportFragmentCustom.player.getTrackSelector();
        // The format's width and height become the maximum video size. For example, a 1280x720
        // format allows up to 720p. No format (auto) lifts the cap.
        DefaultTrackSelector.ParametersBuilder builder = ts.buildUponParameters();

        // Update track selection parameters
        if (fm != null) builder.setMaxVideoSize(fm.width, fm.height);
        else builder.clearVideoSizeConstraints();
        // The same parameters are set on the selector directly and through the player. The dismiss
        // that follows runs onDismiss, which empties selectedFormats.
        ts.setParameters(builder.build());
        VideoSupportFragmentCustom.player.setTrackSelectionParameters(builder.build());

        this.dismiss();

    }

    /**
     * Returns false for an index that has no fragment, such as a renderer that
     * isSelectableRenderer rejected.
     */
    public boolean getIsDisabled(int rendererIndex) {
        QualityDialog.TrackSelectionViewFragment rendererView = (QualityDialog.TrackSelectionViewFragment)this.fragments.get(rendererIndex);
        return rendererView != null && rendererView.disabled;
    }

    /**
     * Returns an empty list for an index that has no fragment. Otherwise it returns the fragment's
     * list as last set by init or by a selection change.
     */
    public List<DefaultTrackSelector.SelectionOverride> getOverrides(int rendererIndex) {
        QualityDialog.TrackSelectionViewFragment rendererView = (QualityDialog.TrackSelectionViewFragment)this.fragments.get(rendererIndex);
        return rendererView == null ? Collections.emptyList() : rendererView.overrides;
    }


    /**
     * Sets the track selection title; the content set here is replaced by the view that
     * onCreateView returns.
     */
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {

        View view1 = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_quality, (ViewGroup)null);



        Dialog dialog = new Dialog(this.getActivity());

        dialog.setTitle(R.string.track_selection_title);
        dialog.setContentView(view1);
        return dialog;
    }

    @Override
    @SuppressLint({"MissingInflatedId", "ResourceAsColor"})
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_quality, container, false);
        TextView textView = rootView.findViewById(R.id.textView);
        autoCheckBox = rootView.findViewById(R.id.autoCheckBox);
        this.container = rootView.findViewById(R.id.container);
        // Checked only when the stored quality equals "auto", so a null stored value leaves it
        // unchecked.
        autoCheckBox.setChecked(Objects.equals(VideoSupportFragmentCustom.preferredVideoQuality, "auto"));
        if (Objects.equals(VideoSupportFragmentCustom.preferredVideoQuality, "auto")) {
            autoCheckBox.setChecked(true);

            // When auto is current, the auto row becomes the shared overlay view and gets the
            // focus gradient.
            VideoSupportFragmentCustom.overlayView = this.container;
            this.container.setBackground(ContextCompat.getDrawable(this.container.getContext(), R.drawable.focus_gradient));

        }

        // Initialize RecyclerView
        recyclerView = rootView.findViewById(R.id.recommendChannelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Shows the static selectedFormats list, at most five entries, and sends each pick back to
        // clickItemToChoiceQuality.
        QualityAdapter adapter = new QualityAdapter(selectedFormats, this);
        recyclerView.setAdapter(adapter);

        // Published statically so that a nested fragment's selection change can pass this dialog
        // to trackClickListener.
        dialog = this.getDialog();
        // Auto passes a null format, which clears the video size cap instead of setting one.
        this.container.setOnClickListener(v -> clickItemToChoiceQuality("auto", null));

        return rootView;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // dismissListener is set only by createForTrackSelector, so a dialog restored by the system
        // has none. selectedFormats is cleared after it runs, so the next dialog starts from an
        // empty list.
        if (this.dismissListener != null) this.dismissListener.onDismiss(dialogInterface);
        selectedFormats.clear();
    }

    /**
     * Applies the same window layout as the other panels on every resume: focus stroke background,
     * no dimming, content width, full height, end edge and no margins.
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



    /**
     * Holds one renderer's selection state and shows it in a TrackSelectionView. init must run
     * before the view is created, because onCreateView passes trackInfo, rendererIndex, disabled
     * and overrides to that view.
     */
    public static final class TrackSelectionViewFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public int rendererIndex;
        public MappingTrackSelector.MappedTrackInfo trackInfo;
        public boolean disabled;
        public List overrides;

        @Override
        @SuppressLint("ResourceAsColor")
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated with no parent, so the layout root's XML layout params are not resolved
            // against a container.
            View rootView = inflater.inflate(R.layout.dialog_track_selection, (ViewGroup)null, false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.track_selection_view);
            // Single choice only: no disable row, no multiple overrides and no adaptive choice.
            trackSelectionView.setShowDisableOption(false);
            trackSelectionView.setAllowMultipleOverrides(false);
            trackSelectionView.setAllowAdaptiveSelections(false);
            trackSelectionView.setTrackNameProvider(new TrackNameFormatter());
            trackSelectionView.init(this.trackInfo, this.rendererIndex, this.disabled, this.overrides, null, this);
            return rootView;
        }

        /**
         * Records the new state, then calls the static trackClickListener with the static dialog
         * and -1, the value of DialogInterface.BUTTON_POSITIVE. If the parent fragment is not a
         * QualityDialog, the cast throws.
         */
        @Override
        public void onTrackSelectionChanged(boolean isDisabled, @NonNull List<DefaultTrackSelector.SelectionOverride> overrides) {
            this.disabled = isDisabled;
            this.overrides = overrides;
            ((QualityDialog)this.getParentFragment()).trackClickListener.onClick(QualityDialog.dialog, -1);
        }

        /**
         * Retained like the dialog, so the state set by init survives a configuration change.
         */
        public TrackSelectionViewFragment() {
            this.setRetainInstance(true);
        }

        /**
         * A null override becomes an empty list, and any other override becomes a list of one
         * element.
         */
        public void init(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean initialIsDisabled, @Nullable DefaultTrackSelector.SelectionOverride initialOverride, boolean showDisableOption, boolean allowAdaptiveSelections) {
            this.trackInfo = mappedTrackInfo;
            this.rendererIndex = rendererIndex;
            this.disabled = initialIsDisabled;
            this.overrides = initialOverride == null ? Collections.emptyList() : Collections.singletonList(initialOverride);
        }
    }
}
