/*
 * View binding for the quality_dialog layout. inflate creates the views, and bind finds the auto
 * row, its check box and the choices list by id. bind throws for the first of these that is
 * absent.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

/**
 * Holds the views of the quality dialog: the "auto" row (constraintLayout with its checkBox) and the
 * list of the other choices.
 */
public final class QualityDialogBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RecyclerView recyclerView;

  public QualityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The add below runs only when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.quality_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup: the auto row, then the check box, then the list. The
    // message therefore names the first missing one.
    missingId: {
      id = R.id.constraintLayout;
      // Only descendants of the root are searched, never the root view itself.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new QualityDialogBinding((LinearLayout) rootView, constraintLayout, checkBox, recyclerView);
    }
    // The id is turned into its full package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
