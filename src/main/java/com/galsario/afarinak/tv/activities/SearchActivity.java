/*
 * Search screen for a TV app that takes typed text through a custom keyboard fragment, or spoken
 * text through a SpeechRecognizer, and shows results in a vertical card grid. Listener classes
 * call the static onSearchChanged with the new query and page. It resets the grid when the query
 * changes, cancels the outstanding request and calls critSearch, which sends the API request with
 * SearchCallback as receiver. The listeners read and write the public fields directly, so these
 * fields are the shared state between the activity and its callbacks.
 */
package com.galsario.afarinak.tv.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.leanback.app.n1;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.VerticalGridPresenter;

import callbacks.ActivityAction;
import handlers.FocusChangeHandler;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.CardPresenter;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.settings.KeyboardCustom;
import com.galsario.afarinak.tv.user.RemoteConfig;
import com.galsario.afarinak.tv.utils.Report;

import java.util.Objects;

import listeners.ClickListener;
import listeners.KeyListener;
import listeners.SearchCallback;
import listeners.SearchTextWatcher;
import listeners.SpeechListener;

import retrofit2.Call;

public class SearchActivity extends BaseActivity {

    public SearchActivity self;
    public ArrayObjectAdapter resultsAdapter;
    /**
     * Column count for the grid presenter. The request size in critSearch uses the
     * R.integer.grid_columns resource, not this field.
     */
    public final int spanCount = 4;

    public boolean searchStarted = false;
    public boolean voiceActive = false;
    /**
     * When false, critSearch sends nothing and only hides the loading and empty views.
     * onSearchChanged sets it back to true whenever the query text changes.
     */
    public boolean firstPage = true;
    public int page = 0;
    /**
     * -1 means no result is selected, and every new query resets it to -1.
     */
    public int selectedIndex = -1;
    public String query = "";

    public SearchEditText searchEditText;
    public ImageButton searchButton;
    public View searchButtonView;
    public LinearLayout emptyLayout;
    public FrameLayout rootLayout;
    public FrameLayout keyboardContainer;
    public VerticalGridFragment gridFragment;
    public VerticalGridPresenter gridPresenter;
    public ProgressBar loadingBar;
    public ProgressBar pagingBar;

    public Animation focusAnimation;
    public Animation unfocusAnimation;
    public SpeechRecognizer speechRecognizer;
    /**
     * The latest request, kept so that a newer query can cancel it.
     */
    public Call searchCall;

    @SuppressLint({"NewApi", "MissingInflatedId"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEditText = findViewById(R.id.search_edit_text);
        searchButton = findViewById(R.id.search_button);
        searchButtonView = findViewById(R.id.search_button_view);
        emptyLayout = findViewById(R.id.empty_container);
        rootLayout = findViewById(R.id.root_container);
        keyboardContainer = findViewById(R.id.keyboard_container);
        loadingBar = findViewById(R.id.loading_bar);
        pagingBar = findViewById(R.id.paging_progress_bar);

        // The KeyboardCustom fragment in keyboard_container supplies text to searchEditText.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.keyboard_container, new KeyboardCustom(searchEditText))
                .commit();
        self = this;
        gridFragment = new VerticalGridFragment();
        resultsAdapter = new ArrayObjectAdapter(new CardPresenter(self));
        // Focused cards zoom by the medium factor, and the false argument turns off dimming of
        // unfocused cards.
        gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        gridPresenter.setNumberOfColumns(spanCount);
        gridPresenter.setShadowEnabled(false);
        gridFragment.setGridPresenter(gridPresenter);

        keyboardContainer.setOnFocusChangeListener(new FocusChangeHandler(1));

        new KeyboardCustom(searchEditText, searchButton);

        searchBoxUnFocus();
        focusAnimation = AnimationUtils.loadAnimation(SearchActivity.this, R.anim.recognizer_listening_in);
        unfocusAnimation = AnimationUtils.loadAnimation(SearchActivity.this, R.anim.recognizer_listening_out);
        // Recognition results go to SpeechListener, and onDestroy releases the recognizer.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechListener(SearchActivity.this));
        // Raw input type 0 is InputType.TYPE_NULL, so the field has no IME input class and text
        // reaches it through the keyboard fragment.
        searchEditText.setRawInputType(0);
        searchButtonView.setOnKeyListener(new n1(4, SearchActivity.this));
        searchEditText.setOnClickListener(new ClickListener(SearchActivity.this, 0));
        searchButton.setOnClickListener(new ClickListener(SearchActivity.this, 1));
        searchButton.setOnKeyListener(new KeyListener(SearchActivity.this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(SearchActivity.this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen under the current MainPageActivity log, then moves focus to the root
        // container.
        Report.screenView(MainPageActivity.currentLog.toString(), null);
        rootLayout.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing for an empty query. On the first page it asks for rows-per-page from remote
     * settings times grid_columns items, with a 1-based page number: 3 rows and 4 columns at page
     * 0 request 12 items of page 1.
     */
    public final void critSearch(int page, String query) {
        if (!Objects.equals(query, "")) {
            if (firstPage) {
                searchCall = Api.get().search(query, RemoteConfig.getSettings().getPageRowsCount() * self.getResources().getInteger(R.integer.grid_columns), page + 1, null);
                searchCall.enqueue(new SearchCallback(SearchActivity.this));
            } else {
                // If it is not the first page, no request is sent, and the loading bar and empty
                // message are hidden.
                loadingBar.setVisibility(View.GONE);
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Static entry point for query changes, called with the activity passed in explicitly.
     */
    public static void onSearchChanged(SearchActivity searchActivity, String query, int page) {

        // The paging bar shows only during voice input while the main loading bar is hidden.
        if (searchActivity.voiceActive && searchActivity.loadingBar.getVisibility() != View.VISIBLE) {
            searchActivity.pagingBar.setVisibility(View.VISIBLE);
        } else {
            searchActivity.pagingBar.setVisibility(View.GONE);
        }

        // A new query starts over. The adapter is detached, cleared and reattached, selection is
        // reset and the loading bar is shown.
        if (searchActivity.resultsAdapter != null && !Objects.equals(query, searchActivity.query)) {
            searchActivity.firstPage = true;

            searchActivity.gridFragment.setAdapter(null);
            searchActivity.resultsAdapter.clear();
            searchActivity.selectedIndex = -1;

            searchActivity.loadingBar.setVisibility(View.VISIBLE);
            searchActivity.gridFragment.setAdapter(searchActivity.resultsAdapter);
        }

        // Cancels the older request so its response cannot fill the grid for a query that has been
        // replaced.
        if (!Objects.equals(query, searchActivity.query) && searchActivity.searchCall != null && !searchActivity.searchCall.isCanceled()) {
            searchActivity.searchCall.cancel();
        }

        // Stored before critSearch so that the next call compares against this query.
        searchActivity.query = query;
        searchActivity.page = page;

        searchActivity.critSearch(page, query);
    }

    /**
     * Takes focus for the voice button, gives it the active background and plays the listening-in
     * animation.
     */
    public void audioFocus() {
        searchButton.requestFocus();
        searchButton.setBackground(getResources().getDrawable(R.drawable.bg_icon_speech_active));
        searchButton.startAnimation(focusAnimation);
    }

    public void audioUnFocus() {
        searchButton.setBackground(getResources().getDrawable(R.drawable.bg_icon_speech));
        searchButton.startAnimation(unfocusAnimation);
    }

    public void searchBoxUnFocus() {
        searchEditText.setBackground(getResources().getDrawable(R.drawable.bg_search_fragment));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speechRecognizer != null)
            speechRecognizer.destroy();
    }

    /**
     * Shows the service-unavailable popup of type "search" with an ActivityAction retry bound to
     * this activity. It uses the framework fragment manager, not the support one used elsewhere.
     */
    public static void showServiceUnavailable(SearchActivity searchActivity) {
        PopupErrorServiceUnavailable dialog = new PopupErrorServiceUnavailable();
        dialog.setRetryable(new ActivityAction(24, searchActivity));
        dialog.setType("search", 0);
        dialog.show(searchActivity.self.getFragmentManager(), null);
    }
}
