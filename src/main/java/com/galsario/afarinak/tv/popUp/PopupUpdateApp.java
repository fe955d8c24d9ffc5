/*
 * Shows an update prompt built from a server reply. onCreateDialog inflates the layout and, only
 * when the reply has a body, sets or hides the buttons, title and description, loads the image
 * with Glide, fills the change list and logs a popup_update_show event. It then attaches click
 * listeners tagged 0, 1 and 2 for ok, cancel and close. The reply arrives only through the
 * constructor, and onStart runs after onCreateDialog to move focus to the ok button.
 */
package com.galsario.afarinak.tv.popUp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.UpdateAppAdapter;
import com.galsario.afarinak.tv.api.EventLog;
import com.galsario.afarinak.tv.app.Application;
import com.galsario.afarinak.tv.customClass.MyTextView;
import com.galsario.afarinak.tv.model.PopUpUpdateData;
import com.galsario.afarinak.tv.model.UpdateAppPopUp;

import java.util.ArrayList;

import retrofit2.Response;

import listeners.PopupUpdateClickListener;

public class PopupUpdateApp extends DialogFragment {

    /**
     * Owned by the fragment and passed to the adapter. It is cleared and refilled in
     * onCreateDialog, so the adapter always reads this same list instance.
     */
    public final ArrayList<String> changes = new ArrayList<>();
    public Context context;
    /**
     * Raw type; its body is cast to UpdateAppPopUp when the dialog is built.
     */
    public Response response;
    public ImageView closeImage;
    public MyTextView descriptionText, titleText;
    public ImageView image;
    public UpdateAppAdapter adapter;
    public Button okButton, cancelButton;
    public RecyclerView changeListView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; that path
     * leaves response null.
     */
    public PopupUpdateApp() {
    }

    /**
     * Without it (a fragment the system recreated), response is null and the bare layout shows.
     */
    public PopupUpdateApp(Response<UpdateAppPopUp> bodyResponse) {
        response = bodyResponse;
    }

    @SuppressLint({"NewApi", "MissingInflatedId", "NotifyDataSetChanged"})
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        context = getContext();

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_popup_update, null, false);
        builder.setView(view);
        changeListView = view.findViewById(R.id.changeListRecycle);
        descriptionText = view.findViewById(R.id.textDescriptionPopupUpdate);
        titleText = view.findViewById(R.id.titleUpdate);
        closeImage = view.findViewById(R.id.closeIconUpdate);
        image = view.findViewById(R.id.imageUpdate);
        okButton = view.findViewById(R.id.okBtnPopupUpdate);
        cancelButton = view.findViewById(R.id.cancelBtnPopupUpdate);
        // Retrofit returns a null body for unsuccessful replies. In that case, or with no reply, the
        // bare layout is shown, with no text and no click listeners.
        UpdateAppPopUp dataResponse = response == null ? null : (UpdateAppPopUp) response.body();

        if (dataResponse != null) {

            // Only null hides a button. An empty string still shows it, with no label.
            if (dataResponse.getBtnOkText() == null) {
                okButton.setVisibility(View.GONE);
            } else {
                okButton.setText(dataResponse.getBtnOkText());
            }
            if (dataResponse.getBtnCancelText() == null) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setText(dataResponse.getBtnCancelText());
            }
            // Example: ok text null and cancel text present. Ok is gone, so cancel takes focus and
            // its start margin drops to 0. Up from cancel goes to the close icon and right stays
            // on cancel. Down from the close icon goes to cancel and left stays on the close icon.
            // When both texts are null, neither button shows and this block is skipped.
            if (okButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.VISIBLE) {

                cancelButton.requestFocus();
                cancelButton.setNextFocusUpId(R.id.closeIconUpdate);
                cancelButton.setNextFocusRightId(R.id.cancelBtnPopupUpdate);
                closeImage.setNextFocusDownId(R.id.cancelBtnPopupUpdate);
                closeImage.setNextFocusLeftId(R.id.closeIconUpdate);

                // Assumes the parent gives margin layout params; any other kind throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                params.setMarginStart(0);

                cancelButton.setLayoutParams(params);
            }
            // Skipped for a null or empty URL, so the image keeps the layout's default. Otherwise
            // the placeholder shows while loading and on error.
            if (dataResponse.getImage() != null && !dataResponse.getImage().isEmpty()) {
                Glide
                        .with(context).load(dataResponse.getImage())
                        .fitCenter()
                        .placeholder(R.drawable.no_signal_place_holder)
                        .error(R.drawable.no_signal_place_holder)
                        .into(image);
            }

            // The event copy is wrapped so a failure while building or sending it only prints a
            // trace, and the dialog is still shown.
            try {
                PopUpUpdateData eventPopupData = new PopUpUpdateData();
                eventPopupData.setId(dataResponse.getId());
                eventPopupData.setTitle(dataResponse.getTitle());
                eventPopupData.setShowTitle(dataResponse.getShowTitle());
                eventPopupData.setShowDescription(dataResponse.getShowDescription());
                eventPopupData.setAppVersion(dataResponse.getAppVersion());
                eventPopupData.setChangeList(dataResponse.getChangeList());
                eventPopupData.setImage(dataResponse.getImage());
                eventPopupData.setBtnOkText(dataResponse.getBtnOkText());
                eventPopupData.setBtnOkUrl(dataResponse.getBtnOkUrl());
                eventPopupData.setBtnCancelText(dataResponse.getBtnCancelText());
                eventPopupData.setBtnCancelUrl(dataResponse.getBtnCancelUrl());
                eventPopupData.setRepeatTimes(dataResponse.getRepeatTimes());
                eventPopupData.setUtm(dataResponse.getUtm());

                EventLog eventLog = new EventLog("popup_update_show", eventPopupData);
                Application.get().send(eventLog);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the buttons, an empty title counts as missing and is hidden.
            if (dataResponse.getShowTitle() == null || dataResponse.getShowTitle().isEmpty()) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(dataResponse.getShowTitle());
            }
            if (dataResponse.getShowDescription() == null || dataResponse.getShowDescription().isEmpty()) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setText(dataResponse.getShowDescription());
            }

            // Cleared first so a second onCreateDialog on the same instance does not repeat
            // entries.
            changes.clear();

            // With no changes the RecyclerView gets no layout manager or adapter, so it shows
            // nothing.
            if (dataResponse.getChangeList() != null && !dataResponse.getChangeList().isEmpty()) {
                changes.addAll(dataResponse.getChangeList());
                adapter = new UpdateAppAdapter(getContext(), changes);
                LinearLayoutManager adapterManager = new LinearLayoutManager(getContext());
                changeListView.setLayoutManager(adapterManager);
                changeListView.setHasFixedSize(false);
                ViewCompat.setNestedScrollingEnabled(changeListView, false);
                changeListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            // The int tells the shared listener class which control was pressed: 0 ok, 1 cancel, 2
            // close. Without a body, none of the three is attached.
            okButton.setOnClickListener(new PopupUpdateClickListener(this, 0));
            cancelButton.setOnClickListener(new PopupUpdateClickListener(this, 1));
            closeImage.setOnClickListener(new PopupUpdateClickListener(this, 2));

        }

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_edit_fav);

        return dialog;

    }

    @Override
    public void onStart() {
        super.onStart();
        // If ok was hidden, requestFocus on the gone view returns false and focus stays where
        // onCreateDialog put it.
        okButton.requestFocus();
    }


}
