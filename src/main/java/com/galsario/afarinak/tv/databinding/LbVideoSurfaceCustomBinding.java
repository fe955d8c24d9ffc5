/*
 * Inflates the video surface layout, whose root is a ConstraintLayout, and checks seven required
 * children before returning a binding that keeps only the root. Three of those children are nested
 * sub-layouts, and bind hands each one to its own binding class so their contents are checked in
 * the same pass.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galsario.afarinak.tv.R;

public final class LbVideoSurfaceCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LbVideoSurfaceCustomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbVideoSurfaceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbVideoSurfaceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params; the step below adds the view at
    // most once.
    View root = inflater.inflate(R.layout.lb_video_surface_custom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbVideoSurfaceCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it naming the first missing child; checks
      // run in the order written and stop at that failure.
      id = R.id.bufferingLayout;
      FrameLayout bufferingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bufferingLayout == null) {
        break missingId;
      }

      id = R.id.epgLayout;
      View epgLayout = ViewBindings.findChildViewById(rootView, id);
      if (epgLayout == null) {
        break missingId;
      }
      // The nested binding is built only for its checks and then dropped; an exception it raises
      // propagates from here, not through the missing-ID message below.
      LayoutNextSuggestionContentBinding.bind(epgLayout);

      id = R.id.nifLayout;
      View nifLayout = ViewBindings.findChildViewById(rootView, id);
      if (nifLayout == null) {
        break missingId;
      }
      LayoutNextPreviousEpisodeBinding.bind(nifLayout);

      id = R.id.nvOverlay;
      View nvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nvOverlay == null) {
        break missingId;
      }
      LayoutSuggestionBinding.bind(nvOverlay);

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The bar is found under R.id.progressBar although held locally as pbBuffering; like the
      // other children it is not stored.
      ProgressBar pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      StyledPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LbVideoSurfaceCustomBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
