/*
 * Binds the search screen layout, checking nine child IDs under a ConstraintLayout root in a fixed
 * order and keeping eight of them as fields. inflate builds the layout and passes its root to
 * bind. bind throws a NullPointerException naming the first missing ID, so a returned binding has
 * every field set. The root is stored twice, as rootView and as searchLayout.
 */
package com.galsario.afarinak.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SearchEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsario.afarinak.tv.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ProgressBar pagingProgress;

  @NonNull
  public final FrameLayout resultsContainer;

  @NonNull
  public final ImageButton voiceSearchButton;

  @NonNull
  public final SearchEditText searchInput;

  /**
   * bind sets this to the root itself, so it is the same object as rootView and not a separate
   * nested layout found by ID.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Filled from the view whose ID is suggestions_container.
   */
  @NonNull
  public final LinearLayout suggestionsLayout;

  @NonNull
  public final FrameLayout emptyContainer;

  /** The container that KeyboardCustom is placed in. */
  @NonNull
  public final FrameLayout searchKeyboard;

  /**
   * bind supplies the arguments in this order. Three parameters are FrameLayout, two are
   * ConstraintLayout and two are ProgressBar, so the compiler cannot catch an argument placed in
   * the wrong slot of the same type.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull ProgressBar pagingProgress,
      @NonNull FrameLayout resultsContainer, @NonNull ImageButton voiceSearchButton,
      @NonNull SearchEditText searchInput, @NonNull ConstraintLayout searchLayout,
      @NonNull LinearLayout suggestionsLayout, @NonNull FrameLayout emptyContainer,
      @NonNull FrameLayout searchKeyboard) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.pagingProgress = pagingProgress;
    this.resultsContainer = resultsContainer;
    this.voiceSearchButton = voiceSearchButton;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.suggestionsLayout = suggestionsLayout;
    this.emptyContainer = emptyContainer;
    this.searchKeyboard = searchKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout root itself. Attachment is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // search_bar_container must exist for bind to succeed but is not kept. Because it is the
      // first lookup, its absence is reported ahead of every other missing view.
      id = R.id.search_bar_container;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.paging_progress;
      ProgressBar pagingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pagingProgress == null) {
        break missingId;
      }

      id = R.id.results_container;
      FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.voiceSearchButton;
      ImageButton voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The view with ID searchInput must be the leanback SearchEditText or a subclass of it. A
      // view of another class with this ID fails the cast on assignment with ClassCastException.
      SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // This is a cast, not a lookup: searchLayout is the root. It can throw ClassCastException
      // only after the six lookups above have all passed.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      id = R.id.suggestions_container;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      // The view with ID keyboard_container is stored under the field name searchKeyboard.
      FrameLayout searchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyboard == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView, so searchLayout from the earlier cast
      // is the same object.
      return new FragmentSearchBinding((ConstraintLayout) rootView, loadingProgress, pagingProgress,
          resultsContainer, voiceSearchButton, searchInput, searchLayout, suggestionsContainer,
          emptyContainer, searchKeyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
