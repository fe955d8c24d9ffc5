/*
 * View binding for a divider layout whose root is a plain View with no children to look up.
 * inflate creates it and optionally attaches it to a parent, and bind wraps the root directly.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ExoListDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ExoListDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoListDividerBinding bind(@NonNull View rootView) {
    // bind can be called directly with any view, so a null root is refused here with a
    // NullPointerException rather than stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExoListDividerBinding(rootView);
  }
}
