/*
 * Holds the views of the layout_next_suggestion_content layout under a ConstraintLayout root.
 * inflate creates it, and bind looks up four children by ID and stores each, throwing with the
 * resource name of the first one not found. Field names follow view types, not layout IDs, so the
 * IDs they come from are noted where they differ.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galsario.afarinak.tv.R;

public final class LayoutNextSuggestionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFrameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Argument order is imageView, linearLayout, browseFrameLayout, textView, matching bind's
   * lookups rather than the field declarations.
   */
  public LayoutNextSuggestionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull BrowseFrameLayout browseFrameLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.browseFrameLayout = browseFrameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNextSuggestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextSuggestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_next_suggestion_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextSuggestionContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    missingId: {
      // The imageView field is the view with ID suggestionRowClose.
      id = R.id.suggestionRowClose;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.browseFrameLayout;
      BrowseFrameLayout browseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseFrameLayout == null) {
        break missingId;
      }

      // The textView field is the view with ID suggestionRowTitle; it is the last lookup, so it is
      // reported only when the other three exist.
      id = R.id.suggestionRowTitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutNextSuggestionContentBinding((ConstraintLayout) rootView, imageView,
          linearLayout, browseFrameLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
