/*
 * Checks that a details fragment layout, whose root is a Leanback BrowseFrameLayout, contains four
 * required frames, and wraps only that root. bind finds each frame by numeric resource ID in order
 * and throws with the resource name of the first one missing. Otherwise it returns the holder.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.utils.customClass.NonOverlappingFrameLayoutCustom;

public final class LbDetailsFragmentCustomBinding implements ViewBinding {
  @NonNull
  public final BrowseFrameLayout rootView;

  public LbDetailsFragmentCustomBinding(@NonNull BrowseFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbDetailsFragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbDetailsFragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets inflate return the BrowseFrameLayout root itself, which bind casts.
    // Attaching to parent is done by hand when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(2131624022, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbDetailsFragmentCustomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // The first required child is typed NonOverlappingFrameLayoutCustom. A view of another type
      // under this ID would fail with ClassCastException on assignment rather than with the
      // missing-view message.
      id = 2131427571;
      NonOverlappingFrameLayoutCustom detailMainFrameCustom = ViewBindings.findChildViewById(rootView, id);
      if (detailMainFrameCustom == null) {
        break missingId;
      }

      id = 2131427573;
      FrameLayout detailsBackgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailsBackgroundFrame == null) {
        break missingId;
      }

      id = 2131427582;
      FrameLayout detailsFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsFrame1 == null) {
        break missingId;
      }

      id = 2131428339;
      FrameLayout detailsFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsFrame2 == null) {
        break missingId;
      }

      // Reached only after all four frames were found.
      return new LbDetailsFragmentCustomBinding((BrowseFrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
