/*
 * View binding for a custom video player layout built around ExoPlayer's DefaultTimeBar. inflate
 * creates the view tree and optionally attaches it. bind then checks twenty children in a fixed
 * order and keeps ten of them with the ConstraintLayout root: the seven image views, the time bar,
 * a MyTextView and the player title. The panels, the button rows and the position and duration
 * texts are only tested for presence, and any absent child stops binding with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class CustomPlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MyTextView myTextView;

  /**
   * Holds the view found under the playerTitle id, not a view whose id is textView.
   */
  @NonNull
  public final TextView textView;

  /**
   * bind passes these arguments by position, so swapping two image views there would bind them to
   * the wrong fields without any error.
   */
  public CustomPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull DefaultTimeBar timeBar, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull MyTextView myTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.timeBar = timeBar;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.myTextView = myTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one ends in an exception.
    int id;
    // id is set before each lookup, so after a break it names the first missing child. For
    // example, if imageView1 and imageView2 exist but controlsPanel does not, the message reports
    // controlsPanel.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.controlsPanel;
      // A presence-only check like this one discards the view it finds, since the binding has no
      // field for it.
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.controlButtons;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.positionText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.durationText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.timeBar;
      // The lookup is assigned as a DefaultTimeBar, so a view of another class under this id
      // throws ClassCastException on assignment.
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.trackButtons;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root cast sits mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first thirteen children are found, and before the
      // remaining seven are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.playButtons;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.speedButtons;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.languageButtons;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.id_270;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.myTextView;
      MyTextView myTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.id_3c6;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.playerTitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all twenty children exist.
      return new CustomPlayerLayoutBinding(root, imageView1, imageView2, imageView3,
          imageView4, imageView5, timeBar, imageView6, imageView7, myTextView, textView);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
