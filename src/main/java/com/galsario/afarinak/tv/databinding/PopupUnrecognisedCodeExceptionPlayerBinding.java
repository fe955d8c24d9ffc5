/*
 * Gives typed access to the button and message text of the
 * popup_unrecognised_code_exception_player layout, whose root is a LinearLayout. Both inflate
 * overloads end in bind. Bind checks icon_blocked, button and the message text in that order, then
 * returns the holder or throws an error naming the first id that was missing. The icon is required
 * but not kept.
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

public final class PopupUnrecognisedCodeExceptionPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MyTextView messageText;

  public PopupUnrecognisedCodeExceptionPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull MyTextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not become layout params.
   */
  @NonNull
  public static PopupUnrecognisedCodeExceptionPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnrecognisedCodeExceptionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, and it is added to parent by hand
    // afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_unrecognised_code_exception_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnrecognisedCodeExceptionPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // With icon_blocked present but button absent, the break leaves id at R.id.button, and the
    // error reads "Missing required view with ID: <package>:id/button".
    missingId: {
      id = R.id.icon_blocked;
      ImageView iconBlocked = ViewBindings.findChildViewById(rootView, id);
      if (iconBlocked == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast runs before the text lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // The messageText field comes from the playerExceptionMessageText id.
      id = R.id.playerExceptionMessageText;
      MyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PopupUnrecognisedCodeExceptionPlayerBinding(rootView2, button,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
