/*
 * Wraps the views of the layout_next_previous_episode layout, which pairs first and second
 * controls (image, custom image, button, progress bar) with three LinearLayout groups. inflate
 * creates the layout with a ConstraintLayout root and hands it to bind, which finds all eleven
 * children by ID in a fixed sequence. The first lookup that returns null stops the sequence and
 * becomes the error message; otherwise every found view goes into a public final field.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.ImageViewCustom;

public final class LayoutNextPreviousEpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final ImageViewCustom customImageViewFirst;

  @NonNull
  public final ImageViewCustom customImageViewSecond;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutFourth;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final ProgressBar progressBarFirst;

  @NonNull
  public final ProgressBar progressBarSecond;

  /**
   * Parameters come in bind's lookup order, not field order: both ImageViews, both Buttons,
   * layoutFirst, both ImageViewCustoms, layoutThird, layoutFourth, then both ProgressBars. A
   * direct caller that swaps two same-typed arguments still compiles but binds the wrong views.
   */
  public LayoutNextPreviousEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFirst, @NonNull ImageView imageViewSecond,
      @NonNull Button buttonFirst, @NonNull Button buttonSecond,
      @NonNull LinearLayout layoutFirst, @NonNull ImageViewCustom customImageViewFirst,
      @NonNull ImageViewCustom customImageViewSecond, @NonNull LinearLayout layoutThird,
      @NonNull LinearLayout layoutFourth, @NonNull ProgressBar progressBarFirst,
      @NonNull ProgressBar progressBarSecond) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.customImageViewFirst = customImageViewFirst;
    this.customImageViewSecond = customImageViewSecond;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.layoutFirst = layoutFirst;
    this.layoutFourth = layoutFourth;
    this.layoutThird = layoutThird;
    this.progressBarFirst = progressBarFirst;
    this.progressBarSecond = progressBarSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNextPreviousEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextPreviousEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_next_previous_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextPreviousEpisodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource ID for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried. For
    // example, if buttonSecond and layoutThird were both absent, id would hold R.id.buttonSecond
    // because it is looked up first, and only that name appears in the exception.
    missingId: {
      id = R.id.imageViewFirst;
      ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.imageViewSecond;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.layoutFirst;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.customImageViewFirst;
      ImageViewCustom customImageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (customImageViewFirst == null) {
        break missingId;
      }

      id = R.id.customImageViewSecond;
      ImageViewCustom customImageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (customImageViewSecond == null) {
        break missingId;
      }

      id = R.id.layoutThird;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layoutFourth;
      LinearLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = R.id.progressBarFirst;
      ProgressBar progressBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFirst == null) {
        break missingId;
      }

      id = R.id.progressBarSecond;
      ProgressBar progressBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecond == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutNextPreviousEpisodeBinding((ConstraintLayout) rootView, imageViewFirst,
          imageViewSecond, buttonFirst, buttonSecond, layoutFirst, customImageViewFirst,
          customImageViewSecond, layoutThird, layoutFourth, progressBarFirst, progressBarSecond);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view. The exception is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
