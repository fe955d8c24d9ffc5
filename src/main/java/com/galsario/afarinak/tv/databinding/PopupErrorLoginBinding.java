/*
 * Gives typed access to the message text of the popup_error_login layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. It requires icon_blocked and the text view to
 * exist, keeps only the text view, and otherwise throws an error naming the missing id.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class PopupErrorLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyTextView messageText;

  public PopupErrorLoginBinding(@NonNull LinearLayout rootView, @NonNull MyTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static PopupErrorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards returns the layout root itself. A null parent
    // with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_error_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // If icon_blocked is missing, the loop exits before the cast, so the error names icon_blocked
    // rather than raising a ClassCastException.
    missingId: {
      id = R.id.icon_blocked;
      ImageView iconBlocked = ViewBindings.findChildViewById(rootView, id);
      if (iconBlocked == null) {
        break missingId;
      }

      LinearLayout rootView2 = (LinearLayout) rootView;

      // The field called messageText is filled from the loginErrorMessageText id, so renaming that
      // id in the layout means changing this lookup too.
      id = R.id.loginErrorMessageText;
      MyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PopupErrorLoginBinding(rootView2, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
