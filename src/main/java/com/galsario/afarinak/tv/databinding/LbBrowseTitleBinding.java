/*
 * Binds a layout whose root is a TitleViewCustom, so there are no children to look up and getRoot
 * returns that custom view.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsario.afarinak.tv.utils.customClass.TitleViewCustom;

public final class LbBrowseTitleBinding implements ViewBinding {
  @NonNull
  public final TitleViewCustom rootView;

  public LbBrowseTitleBinding(@NonNull TitleViewCustom rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TitleViewCustom getRoot() {
    return rootView;
  }

  @NonNull
  public static LbBrowseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbBrowseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by its numeric resource ID and inflated with attachToRoot false, so the
    // returned view is the TitleViewCustom root, which bind casts.
    View root = inflater.inflate(2131624016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbBrowseTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected with its own message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LbBrowseTitleBinding((TitleViewCustom) rootView);
  }
}
