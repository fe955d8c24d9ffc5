/*
 * Wraps a layout whose root is a single TextView; with no children to check, bind only guards
 * against null and casts.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsario.afarinak.tv.R;

public final class LbImageCardViewThemedTitleCustomBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LbImageCardViewThemedTitleCustomBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbImageCardViewThemedTitleCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbImageCardViewThemedTitleCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_image_card_view_themed_title_custom, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbImageCardViewThemedTitleCustomBinding bind(@NonNull View rootView) {
    // The explicit check throws an NPE naming "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new LbImageCardViewThemedTitleCustomBinding((TextView) rootView);
  }
}
