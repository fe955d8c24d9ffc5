/*
 * Binds an app update row layout whose root is a LinearLayout. bind requires an ImageView with ID
 * appUpdateIcon and a TextView with ID appUpdateText under the root, in that order. The binding
 * stores only the root, so neither child view is reachable through it.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

public final class ItemRowAppUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemRowAppUpdateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so root is the row's LinearLayout. A true attachToParent needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_row_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appUpdateIcon;
      ImageView appUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateIcon == null) {
        break missingId;
      }

      id = R.id.appUpdateText;
      TextView appUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both IDs have resolved.
      return new ItemRowAppUpdateBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
