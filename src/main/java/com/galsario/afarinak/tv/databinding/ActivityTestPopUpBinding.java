/*
 * View binding for a pop-up layout of seven buttons, with the layout and view ids given as raw
 * integers. inflate creates the tree and optionally attaches it. bind checks that every button
 * exists but keeps only the LinearLayout root, so the binding exposes none of the buttons. The
 * first absent button stops binding with an exception.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestPopUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityTestPopUpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it directly.
    View root = inflater.inflate(2131623967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPopUpBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one ends in an exception.
    int id;
    // Checks run in the order listed. id always holds the id of the check in progress, so the
    // message built after the block names the first button not found.
    missingId: {
      id = 2131427556;
      Button previewChannelsPopupSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeSmall == null) {
        break missingId;
      }

      id = 2131427790;
      Button previewChannelsPopupSizeSmallest = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeSmallest == null) {
        break missingId;
      }

      id = 2131427958;
      Button previewChannelsPopupSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeLarge == null) {
        break missingId;
      }

      id = 2131428119;
      Button previewChannelsPopupSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeMedium == null) {
        break missingId;
      }

      id = 2131428120;
      Button previewChannelsPopupSizeExtraLarge = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeExtraLarge == null) {
        break missingId;
      }

      id = 2131428140;
      Button previewChannelsPopupSizeTiny = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeTiny == null) {
        break missingId;
      }

      id = 2131428332;
      Button previewChannelsPopupSizeExtraSmall = ViewBindings.findChildViewById(rootView, id);
      if (previewChannelsPopupSizeExtraSmall == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityTestPopUpBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
