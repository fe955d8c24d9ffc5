/*
 * Binds an image slider item whose root is a CardView, keeping the overlay view as its one child
 * field. bind also requires an ImageViewCustom with ID slideImage under the root but does not
 * store it. Any missing ID ends bind with a NullPointerException naming it.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.ImageViewCustom;

public final class ImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View overlayView;

  public ImageSliderLayoutItemBinding(@NonNull CardView rootView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so that root is the CardView itself. Attaching with a null parent
    // would make addView throw.
    View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      // The overlay is typed as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // This is checked after the overlay, so when both are missing the message names overlay.
      id = R.id.slideImage;
      ImageViewCustom slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      // The CardView cast runs only once both lookups pass, so a missing ID is reported before a
      // wrong root type.
      return new ImageSliderLayoutItemBinding((CardView) rootView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
