/*
 * Checks the structure of a details description layout and wraps its LinearLayout root. bind looks
 * up nine children by numeric resource ID, including text views held in locals named movieTitle,
 * movieDescription, movieDuration and movieGenreTextView, an ExpandableTextView, a
 * ResizingTextViewCustom and two icons. It throws with the resource name of the first one missing.
 * When all are found it keeps only the root, so callers must find any child themselves.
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

import com.galsario.afarinak.tv.utils.customClass.ExpandableTextView;
import com.galsario.afarinak.tv.utils.customClass.ResizingTextViewCustom;

public final class LbDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LbDetailsDescriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. With attachToParent
    // true, parent must be non-null since the view is added by hand.
    View root = inflater.inflate(2131624020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbDetailsDescriptionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // Lookup order fixes which ID the error names. If both the duration view and the title view
    // were absent, id would hold the duration ID, since movieTitle is looked up last.
    missingId: {
      id = 2131427414;
      TextView movieDescription = ViewBindings.findChildViewById(rootView, id);
      if (movieDescription == null) {
        break missingId;
      }

      id = 2131427604;
      TextView movieDuration = ViewBindings.findChildViewById(rootView, id);
      if (movieDuration == null) {
        break missingId;
      }

      id = 2131427921;
      ExpandableTextView movieExpandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieExpandableTextView == null) {
        break missingId;
      }

      id = 2131427922;
      ImageView movieGenreIcon = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreIcon == null) {
        break missingId;
      }

      id = 2131427923;
      TextView movieGenreTextView = ViewBindings.findChildViewById(rootView, id);
      if (movieGenreTextView == null) {
        break missingId;
      }

      id = 2131427924;
      ResizingTextViewCustom movieIMDbRate = ViewBindings.findChildViewById(rootView, id);
      if (movieIMDbRate == null) {
        break missingId;
      }

      id = 2131427925;
      ImageView movieIMDbRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (movieIMDbRateIcon == null) {
        break missingId;
      }

      // movieLayout is a LinearLayout nested under the LinearLayout root; it is required like the
      // rest but not kept.
      id = 2131427955;
      LinearLayout movieLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieLayout == null) {
        break missingId;
      }

      id = 2131428135;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new LbDetailsDescriptionBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
