/*
 * Gives typed access to the icon button and install button of the page_install_mobile_app layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, which looks up each
 * required child by id and either builds the holder or throws an error naming the first id it
 * could not find. A view added to this holder also needs its own lookup in bind.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

public final class PageInstallMobileAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final Button installButton;

  public PageInstallMobileAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconButton, @NonNull Button installButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.installButton = installButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so use the
   * three-argument form when the view will sit in a known container.
   */
  @NonNull
  public static PageInstallMobileAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageInstallMobileAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.page_install_mobile_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageInstallMobileAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // If installButton is absent, the break leaves id at R.id.installButton, and the message reads
    // "Missing required view with ID: <package>:id/installButton".
    missingId: {
      id = R.id.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.installButton;
      Button installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      // The cast runs only after both children were found, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PageInstallMobileAppBinding((ConstraintLayout) rootView, iconButton,
          installButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
