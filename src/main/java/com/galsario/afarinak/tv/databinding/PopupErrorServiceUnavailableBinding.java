/*
 * Gives typed access to the button, title text and message text of the
 * popup_error_service_unavailable layout, whose root is a LinearLayout. Both inflate overloads end
 * in bind, which makes four required lookups. Bind returns the holder only when all of them
 * succeed, and otherwise throws an error naming the first id that was missing. The icon_blocked
 * view is checked but not kept.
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

public final class PopupErrorServiceUnavailableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final MyTextView titleText;

  @NonNull
  public final MyTextView messageText;

  public PopupErrorServiceUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull MyTextView titleText, @NonNull MyTextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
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
  public static PopupErrorServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorServiceUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root and not the parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_error_service_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorServiceUnavailableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Order is icon_blocked, button, titleText, serviceUnavailableMessageText. If both text views
    // are absent, only titleText is reported, because the loop stops at the first miss.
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

      // The cast precedes the two text lookups, so a non-LinearLayout root throws
      // ClassCastException even when a text view is also missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.titleText;
      MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // messageText is bound from serviceUnavailableMessageText, so that id and this field name
      // differ.
      id = R.id.serviceUnavailableMessageText;
      MyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PopupErrorServiceUnavailableBinding(rootView2, button, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
