/*
 * Binds the login screen layout by resolving each of its eight required child views by ID and
 * holding them, with the root, in final fields. inflate builds the layout and defers to bind. bind
 * performs the lookups in a fixed order, and the first one that returns null ends the chain with a
 * NullPointerException naming that ID. The class holds no state beyond the references set once in
 * the constructor.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.utils.customClass.MyTextView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final MyTextView titleText;

  @NonNull
  public final MyTextView subtitleText;

  @NonNull
  public final ProgressBar loading;

  /**
   * Stores the references as given, with no checks. The NonNull annotations are lint hints, not
   * runtime guards, so it is the path through bind that guarantees every field is filled.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull EditText usernameInput, @NonNull EditText passwordInput,
      @NonNull LinearLayout optionsLayout, @NonNull CheckBox rememberCheckBox,
      @NonNull MyTextView titleText, @NonNull MyTextView subtitleText,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.optionsLayout = optionsLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the fragment's own LinearLayout rather
    // than the parent. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. This keeps the shared error path after the
    // block pointing at the exact lookup that broke the chain.
    missingId: {
      id = R.id.loginBtn;
      // The generic lookup is cast to Button on assignment, so a view with this ID but of an
      // unrelated class throws ClassCastException instead of the missing-view error.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.userText;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.passText;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // This cast comes after the three input lookups, so a missing loginBtn, userText or passText
      // is reported even when the root has the wrong type. Once those three resolve, a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.title_text;
      MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MyTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order of the lookups, and
      // rootLayout is the same object as rootView.
      return new FragmentLoginBinding(rootLayout, loginButton, usernameInput,
          passwordInput, optionsLayout, rememberCheckBox, titleText, subtitleText, loading);
    }
    // id still holds the failed lookup, so the message names it in full, for example "Missing
    // required view with ID: com.galsario.afarinak.tv:id/passText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
