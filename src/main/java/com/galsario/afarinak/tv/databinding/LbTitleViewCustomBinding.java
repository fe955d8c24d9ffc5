/*
 * Inflates the title view layout into a required parent and checks that the parent now holds three
 * children, found under literal numeric IDs as badge, searchOrb and titleText. The binding's root
 * is the caller's parent, and none of the three children is stored.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

public final class LbTitleViewCustomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LbTitleViewCustomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LbTitleViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because the two-argument inflate attaches into this parent
    // and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lb_title_view_custom, parent);
    // Binding the parent keeps getRoot() equal to the caller's container.
    return bind(parent);
  }

  @NonNull
  public static LbTitleViewCustomBinding bind(@NonNull View rootView) {
    // The checks run in the order written and stop at the first absent child; id holds the ID
    // being searched, so the message names that child.
    int id;
    missingId: {
      id = 2131428292;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131428300;
      SearchOrbView searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = 2131428304;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the FrameLayout-rooted bindings, no cast is made, so any View type is accepted as
      // the root.
      return new LbTitleViewCustomBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
