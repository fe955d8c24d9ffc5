/*
 * Binds the main page layout and checks that a category container, an included menu and two
 * progress bars exist under the root. Only the root and the two progress bars are kept in fields;
 * the container and the menu are required but not stored. inflate builds the layout and hands its
 * root to bind, which throws a NullPointerException naming the first missing ID.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar secondaryProgress;

  public FragmentMainPageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull ProgressBar secondaryProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.secondaryProgress = secondaryProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the page's own LinearLayout. Attaching is done afterwards by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type throws ClassCastException before
      // any missing ID is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.category_container;
      FrameLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.menuBind;
      View menuBind = ViewBindings.findChildViewById(rootView, id);
      if (menuBind == null) {
        break missingId;
      }
      // MenuBinding.bind runs on the included view before the progress bars are looked up, so
      // anything it throws surfaces first. Its returned binding is not kept in this class.
      MenuBinding.bind(menuBind);

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.paging_progress;
      // The field name differs from the ID: secondaryProgress holds the view whose ID is
      // paging_progress.
      ProgressBar secondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgress == null) {
        break missingId;
      }

      return new FragmentMainPageBinding(rootLayout, loadingProgress,
          secondaryProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
