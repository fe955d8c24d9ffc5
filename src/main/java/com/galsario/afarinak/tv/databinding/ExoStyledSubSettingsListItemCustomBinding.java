/*
 * Wraps an inflated sub-settings row layout and exposes its check box and text view as final
 * fields. The inflate overloads build the layout and pass its root to bind. bind looks up each
 * required child by ID and either returns a binding or throws, naming the first ID it could not
 * find.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

/**
 * Binding for the sub-settings list row. rootView and contentLayout always refer to the same
 * LinearLayout, since bind passes that one view for both.
 */
public final class ExoStyledSubSettingsListItemCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox exoCheck;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  public ExoStyledSubSettingsListItemCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CheckBox exoCheck, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.exoCheck = exoCheck;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledSubSettingsListItemCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoStyledSubSettingsListItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself rather than the parent, and
    // attaching is then done by hand. With attachToParent true the parent must be non-null,
    // because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.exo_styled_sub_settings_list_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoStyledSubSettingsListItemCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing ID can be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.exo_check;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.exo_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ExoStyledSubSettingsListItemCustomBinding((LinearLayout) rootView, rootLayout,
          checkBox, titleView);
    }
    // This is reached only through a break, with id holding the lookup that came back null. For
    // example, it holds R.id.exo_text when the check box was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
