/*
 * Wraps a layout whose root is a single ImageView; with no children to check, bind only guards
 * against null and casts.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsario.afarinak.tv.R;

public final class LbImageCardViewThemedBadgeRightCustomBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public LbImageCardViewThemedBadgeRightCustomBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbImageCardViewThemedBadgeRightCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbImageCardViewThemedBadgeRightCustomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_image_card_view_themed_badge_right_custom, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbImageCardViewThemedBadgeRightCustomBinding bind(@NonNull View rootView) {
    // The explicit check throws an NPE naming "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new LbImageCardViewThemedBadgeRightCustomBinding((ImageView) rootView);
  }
}
