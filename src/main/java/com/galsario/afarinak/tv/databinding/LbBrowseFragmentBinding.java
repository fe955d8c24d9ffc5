/*
 * Binds a layout whose root is a FrameLayout and checks that four required Leanback containers are
 * inside it, but keeps only the root. bind looks each one up by numeric resource ID and stops at
 * the first one not found, throwing with its resource name. Otherwise it returns a holder for the
 * FrameLayout alone.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.BrowseRowsFrameLayout;
import androidx.leanback.widget.ScaleFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LbBrowseFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LbBrowseFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. A true attachToParent adds
    // it to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(2131624015, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbBrowseFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = 2131427463;
      // Local names do not match types: mScaleFrameLayout holds a BrowseRowsFrameLayout, and the
      // ScaleFrameLayout is the later mScaleFrameLayout2.
      BrowseRowsFrameLayout mScaleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mScaleFrameLayout == null) {
        break missingId;
      }

      id = 2131427465;
      BrowseFrameLayout mBrowseFrame = ViewBindings.findChildViewById(rootView, id);
      if (mBrowseFrame == null) {
        break missingId;
      }

      id = 2131427469;
      FrameLayout mMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mMainFrame == null) {
        break missingId;
      }

      id = 2131428160;
      ScaleFrameLayout mScaleFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mScaleFrameLayout2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a FrameLayout for the cast.
      return new LbBrowseFragmentBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
