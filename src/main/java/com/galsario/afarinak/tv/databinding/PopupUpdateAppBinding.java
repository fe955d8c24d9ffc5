/*
 * View binding for the popup_update_app layout. inflate builds the view tree, and bind looks up
 * each required child by id, so callers reach the popup's buttons, picture, texts and change list
 * as typed fields. bind stops at the first id it cannot find and throws, so a binding is never
 * built with a missing view.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

/**
 * Binding for the app-update popup: cancel (first) and ok (second) buttons, the close image button,
 * the picture, the description (first) and title (second) texts, and the change list.
 */
public final class PopupUpdateAppBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the views as given. Only bind checks that they exist.
   */
  public PopupUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageButton imageButton, @NonNull ImageView imageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have no container to apply to and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. The parent only supplies layout params, and the
    // optional add happens separately below.
    View root = inflater.inflate(R.layout.popup_update_app, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent. A null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Lookups run in field order, starting with first_button. Breaking out of the block leaves id
    // on the view that failed.
    missingId: {
      id = R.id.first_button;
      // findChildViewById searches the root's descendants, not the root itself.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.update_changes;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their view.
      return new PopupUpdateAppBinding((LinearLayout) rootView, firstButton, secondButton,
          imageButton, imageView, firstTextView, secondTextView, recyclerView);
    }
    // getResourceName gives the full name in package:id/entry form, so the message names, for
    // example, update_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so the fields never need null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
