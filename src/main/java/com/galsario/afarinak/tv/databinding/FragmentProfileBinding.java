/*
 * Binds the profile screen layout and exposes twenty-one looked-up child views, plus the root, as
 * final fields. inflate creates the layout and passes its root to bind, which walks every lookup
 * in sequence. bind throws a NullPointerException naming the first missing ID, so any binding it
 * returns has every field set. Five of the looked-up views are required but not kept, and the root
 * object is stored in two fields.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as profileLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MyTextView nameText;

  @NonNull
  public final MyTextView emailText;

  @NonNull
  public final MyTextView phoneText;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Holds the root view, not the view whose ID is profileContentLayout.
   */
  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MyTextView bioText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final MyTextView usernameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final TextView chargeMessage;

  @NonNull
  public final TextView chargeDescription;

  @NonNull
  public final ImageView chargeImage;

  @NonNull
  public final Button closeChargeButton;

  /**
   * bind's final call passes arguments in this parameter order. Seven parameters are LinearLayout
   * and five are MyTextView, so swapping two arguments of the same type still compiles but ties
   * fields to the wrong views. The constructor performs no checks of its own.
   */
  public FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull Button editButton,
      @NonNull Button logoutButton, @NonNull ImageButton settingsButton,
      @NonNull LinearLayout headerLayout, @NonNull MyTextView nameText,
      @NonNull MyTextView emailText, @NonNull MyTextView phoneText, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout profileLayout, @NonNull TextView statusText,
      @NonNull LinearLayout detailsLayout, @NonNull MyTextView bioText,
      @NonNull LinearLayout footerLayout, @NonNull ConstraintLayout avatarLayout,
      @NonNull MyTextView usernameText, @NonNull ImageView avatarImage,
      @NonNull ProgressBar loading, @NonNull LinearLayout chargeLayout,
      @NonNull TextView chargeMessage, @NonNull TextView chargeDescription,
      @NonNull ImageView chargeImage, @NonNull Button closeChargeButton) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.logoutButton = logoutButton;
    this.settingsButton = settingsButton;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.infoLayout = infoLayout;
    this.profileLayout = profileLayout;
    this.statusText = statusText;
    this.detailsLayout = detailsLayout;
    this.bioText = bioText;
    this.footerLayout = footerLayout;
    this.avatarLayout = avatarLayout;
    this.usernameText = usernameText;
    this.avatarImage = avatarImage;
    this.loading = loading;
    this.chargeLayout = chargeLayout;
    this.chargeMessage = chargeMessage;
    this.chargeDescription = chargeDescription;
    this.chargeImage = chargeImage;
    this.closeChargeButton = closeChargeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind sees the screen's own LinearLayout root rather
    // than the parent. When attachToParent is true the parent is then added to by hand, which
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-six lookups run in a fixed order. The first null stops the chain, and id keeps that
    // view's ID for the error message.
    missingId: {
      id = R.id.EditButton;
      // The lookup result is cast to Button on assignment, so a view with this ID but of an
      // unrelated class throws ClassCastException rather than producing the missing-view message.
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.LogoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.SettingsButton;
      // SettingsButton must resolve to an ImageButton, unlike the two plain Button lookups before
      // it.
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerContentLayout;
      // This view, like the other unstored ones, must be present for bind to succeed, but it is
      // not passed to the constructor.
      LinearLayout headerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      MyTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.emailText;
      MyTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      MyTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      // The local name contentLayout can mislead, because this view is not the one stored as
      // profileLayout. It is checked and then dropped.
      id = R.id.profileContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast happens only after eleven lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException only once those eleven IDs have all resolved; until
      // then a missing ID is reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsContentLayout;
      LinearLayout detailsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsContentLayout == null) {
        break missingId;
      }

      id = R.id.bioText;
      MyTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.avatarImageLayout;
      // The view with ID avatarImageLayout is stored as avatarLayout and must be a
      // ConstraintLayout. The avatarContainer looked up next is a LinearLayout that is required
      // but not kept.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.usernameText;
      MyTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.loading;
      // The search covers only views under rootView, so other screens that reuse the ID name
      // loading cannot satisfy it.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The charge panel that the buy-plan button opens.
      id = R.id.charge_layout;
      LinearLayout chargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.charge_message;
      TextView chargeMessage = ViewBindings.findChildViewById(rootView, id);
      if (chargeMessage == null) {
        break missingId;
      }

      id = R.id.charge_description;
      TextView chargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (chargeDescription == null) {
        break missingId;
      }

      id = R.id.charge_image;
      ImageView chargeImage = ViewBindings.findChildViewById(rootView, id);
      if (chargeImage == null) {
        break missingId;
      }

      id = R.id.close_charge_button;
      // This is the last of the twenty-six lookups. Reaching the return means none of them came
      // back null, though a wrong view class would already have thrown at its own assignment.
      Button closeChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeChargeButton == null) {
        break missingId;
      }

      // The root layout also serves as the profile layout.
      return new FragmentProfileBinding(rootLayout, editButton, logoutButton,
          settingsButton, headerLayout, nameText, emailText, phoneText, infoLayout, rootLayout,
          statusText, detailsLayout, bioText, footerLayout, avatarLayout, usernameText, avatarImage,
          loading, chargeLayout, chargeMessage, chargeDescription, chargeImage, closeChargeButton);
    }
    // Example message: "Missing required view with ID: com.galsario.afarinak.tv:id/bioText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
