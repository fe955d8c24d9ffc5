/*
 * Inflates the image card layout straight into a required parent and checks that the parent now
 * holds the mainLayout and cardViewImage children. The binding's root is the caller's parent
 * itself, not a newly inflated view.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.ImageViewCustom;
import com.galsario.afarinak.tv.utils.customClass.NonOverlappingRelativeLayoutCustom;

public final class LbImageCardViewCustomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LbImageCardViewCustomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LbImageCardViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with an NPE named "parent" because the two-argument inflate below
    // attaches into this parent and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lb_image_card_view_custom, parent);
    // Binding the parent rather than the inflate result keeps getRoot() equal to the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static LbImageCardViewCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both children are looked up only to prove they exist; neither is stored, and id tracks the
      // one being searched so the message names the missing child.
      id = R.id.mainLayout;
      NonOverlappingRelativeLayoutCustom mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      ImageViewCustom cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      return new LbImageCardViewCustomBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
