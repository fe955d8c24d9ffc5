/*
 * Gives typed access to the confirm button, cancel button and message text of the
 * popup_exit_account layout, whose root is a LinearLayout. Both inflate overloads end in bind.
 * Bind requires four children, one of them the icon_blocked view, which it checks but does not
 * keep. It returns the holder only if every lookup succeeds, and otherwise throws an error naming
 * the first id that was missing.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class PopupExitAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MyTextView messageText;

  public PopupExitAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull Button cancelButton,
      @NonNull MyTextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are made for the root.
   */
  @NonNull
  public static PopupExitAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and it is attached
    // manually afterwards. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_exit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Lookups run confirmButton, icon_blocked, cancelButton, then the text. If both buttons are
    // missing, only confirmButton is named.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.icon_blocked;
      ImageView iconBlocked = ViewBindings.findChildViewById(rootView, id);
      if (iconBlocked == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Casting after the buttons but before the text means a non-LinearLayout root throws
      // ClassCastException even if the text is missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The messageText field is bound from the exitAccountMessageText id.
      id = R.id.exitAccountMessageText;
      MyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PopupExitAccountBinding(rootView2, confirmButton, cancelButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
