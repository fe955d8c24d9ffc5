/*
 * Inflates or wraps the menu layout, a LinearLayout root holding nine MenuLinearLayout items, ten
 * ImageView icons and eight MyTextView labels, and exposes them as public final fields. bind finds
 * each child by ID in a fixed order, stops at the first one that is absent, and only then builds
 * the binding through one long positional constructor. inflate just creates the tree and delegates
 * to bind. Three more children are required but not kept.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MenuLinearLayout;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class MenuBinding implements ViewBinding {
  /**
   * Same LinearLayout object as menuLabel, since bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Icons 1 to 9 are looked up in numeric order at the start of bind.
   */
  @NonNull
  public final ImageView menuIcon1;

  /**
   * Listed here beside menuIcon1, but its constructor parameter sits between menuLabel5 and
   * menuLabel6, and its lookup comes after menuLabel5.
   */
  @NonNull
  public final ImageView menuIcon10;

  @NonNull
  public final ImageView menuIcon2;

  @NonNull
  public final ImageView menuIcon3;

  @NonNull
  public final ImageView menuIcon4;

  @NonNull
  public final ImageView menuIcon5;

  @NonNull
  public final ImageView menuIcon6;

  @NonNull
  public final ImageView menuIcon7;

  @NonNull
  public final ImageView menuIcon8;

  @NonNull
  public final ImageView menuIcon9;

  /**
   * A child with this ID that is not a MenuLinearLayout fails with ClassCastException when bind
   * assigns the lookup result.
   */
  @NonNull
  public final MenuLinearLayout menuItem1;

  @NonNull
  public final MenuLinearLayout menuItem2;

  @NonNull
  public final MenuLinearLayout menuItem3;

  @NonNull
  public final MenuLinearLayout menuItem4;

  @NonNull
  public final MenuLinearLayout menuItem5;

  @NonNull
  public final MenuLinearLayout menuItem6;

  @NonNull
  public final MenuLinearLayout menuItem7;

  @NonNull
  public final MenuLinearLayout menuItem8;

  @NonNull
  public final MenuLinearLayout menuItem9;

  /**
   * Holds the root itself rather than a child found by ID, so menuLabel == rootView.
   */
  @NonNull
  public final LinearLayout menuLabel;

  /**
   * There are eight labels against nine items and ten icons; no label 9 or 10 exists.
   */
  @NonNull
  public final MyTextView menuLabel1;

  @NonNull
  public final MyTextView menuLabel2;

  @NonNull
  public final MyTextView menuLabel3;

  @NonNull
  public final MyTextView menuLabel4;

  @NonNull
  public final MyTextView menuLabel5;

  @NonNull
  public final MyTextView menuLabel6;

  @NonNull
  public final MyTextView menuLabel7;

  @NonNull
  public final MyTextView menuLabel8;

  /**
   * Takes 29 views by position, and many share a type, so swapping two ImageView or MyTextView
   * arguments still compiles. The LinearLayout appears twice, first as rootView and later as
   * menuLabel, and menuIcon10 follows menuLabel5.
   */
  public MenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon1,
      @NonNull ImageView menuIcon2, @NonNull ImageView menuIcon3, @NonNull ImageView menuIcon4,
      @NonNull ImageView menuIcon5, @NonNull ImageView menuIcon6, @NonNull ImageView menuIcon7,
      @NonNull ImageView menuIcon8, @NonNull ImageView menuIcon9,
      @NonNull MenuLinearLayout menuItem1, @NonNull MenuLinearLayout menuItem2,
      @NonNull MenuLinearLayout menuItem3, @NonNull MenuLinearLayout menuItem4,
      @NonNull MenuLinearLayout menuItem5, @NonNull MenuLinearLayout menuItem6,
      @NonNull MenuLinearLayout menuItem7, @NonNull MenuLinearLayout menuItem8,
      @NonNull MenuLinearLayout menuItem9, @NonNull LinearLayout menuLabel,
      @NonNull MyTextView menuLabel1, @NonNull MyTextView menuLabel2, @NonNull MyTextView menuLabel3,
      @NonNull MyTextView menuLabel4, @NonNull MyTextView menuLabel5, @NonNull ImageView menuIcon10,
      @NonNull MyTextView menuLabel6, @NonNull MyTextView menuLabel7,
      @NonNull MyTextView menuLabel8) {
    // Only stores references and checks nothing, so a caller other than bind must supply the
    // non-null views the annotations promise.
    this.rootView = rootView;
    this.menuIcon1 = menuIcon1;
    this.menuIcon2 = menuIcon2;
    this.menuIcon3 = menuIcon3;
    this.menuIcon4 = menuIcon4;
    this.menuIcon5 = menuIcon5;
    this.menuIcon6 = menuIcon6;
    this.menuIcon7 = menuIcon7;
    this.menuIcon8 = menuIcon8;
    this.menuIcon9 = menuIcon9;
    this.menuIcon10 = menuIcon10;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
    this.menuLabel = menuLabel;
    this.menuLabel1 = menuLabel1;
    this.menuLabel2 = menuLabel2;
    this.menuLabel3 = menuLabel3;
    this.menuLabel4 = menuLabel4;
    this.menuLabel5 = menuLabel5;
    this.menuLabel6 = menuLabel6;
    this.menuLabel7 = menuLabel7;
    this.menuLabel8 = menuLabel8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as menuLabel.
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params; the step below adds the view at
    // most once.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it names the first missing child,
    // which the message below turns into a resource name.
    int id;
    missingId: {
      id = R.id.menuIcon1;
      ImageView menuIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon1 == null) {
        break missingId;
      }

      id = R.id.menuIcon2;
      ImageView menuIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon2 == null) {
        break missingId;
      }

      id = R.id.menuIcon3;
      ImageView menuIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon3 == null) {
        break missingId;
      }

      id = R.id.menuIcon4;
      ImageView menuIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon4 == null) {
        break missingId;
      }

      id = R.id.menuIcon5;
      ImageView menuIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon5 == null) {
        break missingId;
      }

      id = R.id.menuIcon6;
      ImageView menuIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon6 == null) {
        break missingId;
      }

      id = R.id.menuIcon7;
      ImageView menuIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon7 == null) {
        break missingId;
      }

      id = R.id.menuIcon8;
      ImageView menuIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon8 == null) {
        break missingId;
      }

      id = R.id.menuIcon9;
      ImageView menuIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon9 == null) {
        break missingId;
      }

      // trailingIcon is required, but no field keeps it.
      id = R.id.trailingIcon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.menuItem1;
      MenuLinearLayout menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = R.id.menuItem2;
      MenuLinearLayout menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = R.id.menuItem3;
      MenuLinearLayout menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }

      id = R.id.menuItem4;
      MenuLinearLayout menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4 == null) {
        break missingId;
      }

      // menuRow1 is checked between menuItem4 and menuItem5 and then dropped, as is menuRow2
      // between menuItem5 and menuItem6.
      id = R.id.menuRow1;
      LinearLayout menuRow1 = ViewBindings.findChildViewById(rootView, id);
      if (menuRow1 == null) {
        break missingId;
      }

      id = R.id.menuItem5;
      MenuLinearLayout menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5 == null) {
        break missingId;
      }

      id = R.id.menuRow2;
      LinearLayout menuRow2 = ViewBindings.findChildViewById(rootView, id);
      if (menuRow2 == null) {
        break missingId;
      }

      id = R.id.menuItem6;
      MenuLinearLayout menuItem6 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem6 == null) {
        break missingId;
      }

      id = R.id.menuItem7;
      MenuLinearLayout menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7 == null) {
        break missingId;
      }

      id = R.id.menuItem8;
      MenuLinearLayout menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8 == null) {
        break missingId;
      }

      id = R.id.menuItem9;
      MenuLinearLayout menuItem9 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem9 == null) {
        break missingId;
      }

      // The root layout is also exposed as menuLabel.
      LinearLayout menuLabel = (LinearLayout) rootView;

      // The root cast just above runs only after the first 20 lookups succeed, so a root that is
      // not a LinearLayout fails with ClassCastException at that point, not with a missing-ID
      // error.
      id = R.id.menuLabel1;
      MyTextView menuLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel1 == null) {
        break missingId;
      }

      id = R.id.menuLabel2;
      MyTextView menuLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel2 == null) {
        break missingId;
      }

      id = R.id.menuLabel3;
      MyTextView menuLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel3 == null) {
        break missingId;
      }

      id = R.id.menuLabel4;
      MyTextView menuLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel4 == null) {
        break missingId;
      }

      id = R.id.menuLabel5;
      MyTextView menuLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel5 == null) {
        break missingId;
      }

      // menuIcon10 is checked here among the labels, matching its place in the constructor.
      id = R.id.menuIcon10;
      ImageView menuIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon10 == null) {
        break missingId;
      }

      id = R.id.menuLabel6;
      MyTextView menuLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel6 == null) {
        break missingId;
      }

      id = R.id.menuLabel7;
      MyTextView menuLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel7 == null) {
        break missingId;
      }

      id = R.id.menuLabel8;
      MyTextView menuLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel8 == null) {
        break missingId;
      }

      // menuLabel fills both the first and the twentieth parameter, so both fields point at the
      // root; the other arguments must keep the constructor's exact order.
      return new MenuBinding(menuLabel, menuIcon1, menuIcon2, menuIcon3, menuIcon4,
          menuIcon5, menuIcon6, menuIcon7, menuIcon8, menuIcon9, menuItem1, menuItem2,
          menuItem3, menuItem4, menuItem5, menuItem6, menuItem7, menuItem8, menuItem9,
          menuLabel, menuLabel1, menuLabel2, menuLabel3, menuLabel4, menuLabel5,
          menuIcon10, menuLabel6, menuLabel7, menuLabel8);
    }
    // getResourceName turns the numeric ID left in id into its readable resource name for the
    // exception text, so a missing menuLabel3 is reported by its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
