/*
 * Shows a no-internet dialog with a retry button. onCreateDialog builds an AlertDialog from a
 * layout, fills the message from remote config, gives the retry button focus and hands this
 * fragment to the button's click listener. onResume then sizes the window to its content, centres
 * it and clears the dim. The public fields set through setRetryable and setType stay on the
 * fragment for code that holds it.
 */
package com.galsario.afarinak.tv.popUp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.f3_2;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.customClass.MyTextView;
import com.galsario.afarinak.tv.interfaces.Retryable;
import com.galsario.afarinak.tv.user.RemoteConfig;

public class PopupInternetFragment extends DialogFragment {
    public Button retryButton;
    public String type;
    public int typeId;
    public Retryable retryable;
    public Context context;
    @SuppressLint({"NewApi", "MissingInflatedId"})
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept on the public field as well as passed to the builder.
        context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_popup_internet, null, false);
        builder.setView(view);

        retryButton = view.findViewById(R.id.retryInternet);
        MyTextView descriptionText = view.findViewById(R.id.textNoInternetPopup);
        descriptionText.setText(RemoteConfig.getRemoteString(R.string.no_internet));
        // Requested before the dialog is shown, so D-pad focus starts on retry.
        retryButton.requestFocus();
        retryButton.setOnClickListener(new f3_2(16, this));
        final AlertDialog dialog = builder.create();
        // AlertDialog has a window once created, so getWindow() is not null here.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_no_internet);

        return dialog;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is the AlertDialog from onCreateDialog; these window settings are applied
        // again on every resume.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Clear the default dim
            layoutParams.dimAmount = 0f;
            // WRAP_CONTENT on both sides sizes the window to the inflated layout, not the default
            // dialog width.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

        }
    }


    public void setRetryable(Retryable retryable) {
        this.retryable = retryable;
    }
    /**
     * id is unboxed into the int field, so passing a null id throws NullPointerException.
     */
    public void setType(String contentType, Integer id) {
        type = contentType;
        typeId = id;
    }

}
