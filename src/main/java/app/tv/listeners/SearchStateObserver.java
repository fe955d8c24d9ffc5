/*
 * Observes search-screen state as a Kotlin one-argument function whose behaviour is fixed by the
 * index given at construction. Index 0 takes error events and, unless a fragment with the
 * activity's errorPopupTag is already present, opens an internet or service-unavailable popup
 * using the event's retry. Any other index takes NetworkState values and drives the
 * SearchActivity's progress bars, not-found view, isLoading and nextPage flags, result adapter and
 * results grid fragment. Errors and 500/502/503 responses are handed to the activity's search view
 * model with a PageRetryCallback.
 */
package app.tv.listeners;

import android.os.Build;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.data.models.Content;
import com.galsario.afarinak.tv.data.models.ContentList;
import com.galsario.afarinak.tv.databinding.FragmentSearchBinding;
import com.galsario.afarinak.tv.ui.activities.SearchActivity;
import com.galsario.afarinak.tv.ui.activities.InsertingItemsInAdapterListener;
import com.galsario.afarinak.tv.ui.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment;
import com.galsario.afarinak.tv.utils.ErrorEvent;
import com.galsario.afarinak.tv.utils.KeyboardCustom;
import com.galsario.afarinak.tv.utils.NetworkState;
import com.galsario.afarinak.tv.utils.ShowErrorPopup;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Declared as a raw Function1, so each branch decides how to read the argument: index 0 tests it
 * with instanceof, while other indexes cast it to NetworkState without checking.
 */
public final class SearchStateObserver implements Function1 {
    public final SearchActivity activity;
    /**
     * Zero selects the error-event branch in invoke; any other value selects the NetworkState
     * branch.
     */
    public final int index;


    public SearchStateObserver(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;

    }

    @Override
    public final Object invoke(Object it) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Checking the tag first keeps a second popup from stacking on one already shown;
                // while one is present, every event is dropped whatever its kind.
                if (this.activity.getSupportFragmentManager().findFragmentByTag(this.activity.errorPopupTag) == null) {
                    if (it instanceof ErrorEvent.Internet) {
                        // Both popups are added under errorPopupTag, which is what the lookup
                        // above finds; the event's retry is passed to ShowErrorPopup.
                        ShowErrorPopup.INSTANCE.setErrorPopup(((ErrorEvent.Internet) it).getRetry(), "network", "search", 0, this.activity, this.activity.errorPopupTag, new PopupInternetFragment());
                    } else if (it instanceof ErrorEvent.ServiceUnavailable) {
                        ShowErrorPopup.INSTANCE.setErrorPopup(((ErrorEvent.ServiceUnavailable) it).getRetry(), "service", "search", 0, this.activity, this.activity.errorPopupTag, new PopupErrorServiceUnavailable());
                    } else if (it instanceof ErrorEvent.RecognisedMedia) {
                        // media and data-source errors show no popup here
                    } else if (it instanceof ErrorEvent.DataSource) {
                    } else if (it instanceof ErrorEvent.ResponseMedia) {
                    } else {
                        // Reached for null or for any value outside the five ErrorEvent kinds
                        // tested, matching an exhaustive Kotlin when.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return unit;
            default:
                // A non-NetworkState argument throws ClassCastException here; null passes the
                // cast, fails every instanceof test and reaches the throw below.
                NetworkState state = (NetworkState) it;
                // Stays false unless a non-empty Success page has a non-null next link, and is
                // only stored into nextPage on that path.
                boolean hasNextPage = false;
                if (!(state instanceof NetworkState.Loading)) {
                    if (!(state instanceof NetworkState.Success)) {
                        if (!(state instanceof NetworkState.UnSuccess)) {
                            if (!(state instanceof NetworkState.Error)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The bottom bar is hidden, loading cleared, the retry handed to the
                            // view model and then the bar shown again, so an error leaves the
                            // bottom progress bar visible.
                            activity.showSearchNotFound(false);
                            activity.showBottomProgressBar(false);
                            activity.isLoading = false;
                            // PageRetryCallback index 1 goes with network errors here and index 0
                            // with 5xx responses below; what each does is set by that class.
                            activity.getSearchViewModel().onNetworkError(new PageRetryCallback(activity, 1));
                            activity.showBottomProgressBar(true);
                            return unit;
                        }
                        activity.showBottomProgressBar(false);
                        activity.showSearchNotFound(false);
                        activity.isLoading = false;
                        // Only 500, 502 and 503 reach the view model; any other code, for example
                        // 404, falls out of the switch and returns with both bars and not-found
                        // hidden and isLoading false.
                        int responseCode = ((NetworkState.UnSuccess) state).getResponseCode();
                        switch (responseCode) {
                            case 500:
                            case 502:
                            case 503:
                                activity.getSearchViewModel().onServiceUnavailable(new PageRetryCallback(activity, 0));
                                return unit;
                        }
                    } else {
                        // Every Success first hides both progress bars and the not-found view
                        // before deciding what to show.
                        activity.showCenterProgressBar(false);
                        activity.showBottomProgressBar(false);
                        activity.showSearchNotFound(false);
                        // An empty result list clears rows left from an earlier query and shows
                        // not-found; if rowAdapter is null nothing is cleared, not-found stays
                        // hidden and isLoading keeps its previous value.
                        if (((ContentList) ((NetworkState.Success) state).getData()).getResults().size() <= 0) {
                            ArrayObjectAdapter arrayObjectAdapter = activity.rowAdapter;
                            if (arrayObjectAdapter != null) {
                                if (arrayObjectAdapter.size() > 0) {
                                    arrayObjectAdapter.clear();
                                }
                                activity.showSearchNotFound(true);
                                activity.isLoading = false;
                            }
                        } else {
                            activity.isLoading = false;
                            FragmentSearchBinding fragmentSearchBinding = activity.binding;
                            if (fragmentSearchBinding != null) {
                                // Focus returns to the on-screen keyboard before rows are added;
                                // the grid may take it below.
                                fragmentSearchBinding.searchKeyboard.requestFocus();
                            }
                            ContentList contentList = (ContentList) ((NetworkState.Success) state).getData();
                            if (!contentList.getResults().isEmpty()) {
                                if (((ContentList) ((NetworkState.Success) state).getData()).getNext() != null) {
                                    hasNextPage = true;
                                }
                                // A response with next null gives false, any non-null next gives
                                // true.
                                activity.nextPage = hasNextPage;
                                if (!contentList.getResults().isEmpty()) {
                                    KeyboardCustom.INSTANCE.notFoundVisibility(false);
                                    // Results are appended to the rows already in the adapter, so
                                    // a following page grows the same list.
                                    for (Content item : contentList.getResults()) {
                                        ArrayObjectAdapter arrayObjectAdapter2 = activity.rowAdapter;
                                        if (arrayObjectAdapter2 != null) {
                                            arrayObjectAdapter2.add(item);
                                        }
                                    }
                                    // The grid takes focus only when a previous selection still
                                    // fits the adapter, e.g. lastSelectedPosition 25 with 30 rows
                                    // focuses it, with 20 rows or -1 it does not. Any exception
                                    // here is ignored and display carries on.
                                    try {
                                        VerticalGridFragment verticalGridFragment = activity.verticalGridFragment;
                                        if (verticalGridFragment != null) {
                                            verticalGridFragment.setAdapter(activity.rowAdapter);
                                        }
                                        VerticalGridFragment verticalGridFragment2 = activity.verticalGridFragment;
                                        if (verticalGridFragment2 != null) {
                                            View verticalGridView = verticalGridFragment2.getVerticalGridView();
                                            if (verticalGridView != null) {
                                                if (activity.rowAdapter != null) {
                                                    int lastSelectedPosition = activity.lastSelectedPosition;
                                                    if (lastSelectedPosition != -1) {
                                                        ArrayObjectAdapter arrayObjectAdapter3 = activity.rowAdapter;
                                                        if (arrayObjectAdapter3 != null) {
                                                            if (lastSelectedPosition < arrayObjectAdapter3.size()) {
                                                                verticalGridView.requestFocus();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    if (activity.rowAdapter != null) {
                                        VerticalGridFragment verticalGridFragment3 = activity.verticalGridFragment;
                                        if (verticalGridFragment3 != null) {
                                            // Item clicks on the grid go to
                                            // SearchSuggestionClickListener with index 0.
                                            verticalGridFragment3.setOnItemViewClickedListener(new SearchSuggestionClickListener(activity, 0));
                                        }
                                        // From API 24 the fragment swap runs at once with
                                        // commitNowAllowingStateLoss; older versions commit and
                                        // then call executePendingTransactions for the same
                                        // immediate effect, both allowing state loss.
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            VerticalGridFragment verticalGridFragment4 = activity.verticalGridFragment;
                                            if (verticalGridFragment4 != null) {
                                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.handle_browse_fragment2, verticalGridFragment4).commitNowAllowingStateLoss();
                                            }
                                        } else {
                                            VerticalGridFragment verticalGridFragment5 = activity.verticalGridFragment;
                                            if (verticalGridFragment5 != null) {
                                                activity.getSupportFragmentManager().beginTransaction().replace(R.id.handle_browse_fragment2, verticalGridFragment5).commitAllowingStateLoss();
                                            }
                                            activity.getSupportFragmentManager().executePendingTransactions();
                                        }
                                        FragmentSearchBinding fragmentSearchBinding2 = activity.binding;
                                        if (fragmentSearchBinding2 != null) {
                                            // Pressing right on the keyboard then moves focus to
                                            // the results frame.
                                            fragmentSearchBinding2.searchKeyboard.setNextFocusRightId(R.id.results_frame);
                                        }
                                    }
                                    try {
                                        VerticalGridFragment verticalGridFragment6 = activity.verticalGridFragment;
                                        if (verticalGridFragment6 != null) {
                                            BaseGridView verticalGridView2 = verticalGridFragment6.getVerticalGridView();
                                            if (verticalGridView2 != null) {
                                                // Attached after the fragment is placed; an
                                                // exception while attaching is ignored.
                                                verticalGridView2.setOnChildViewHolderSelectedListener(new InsertingItemsInAdapterListener(activity));
                                            }
                                        }
                                    } catch (Exception e2) {
                                    }
                                } else {
                                    ArrayObjectAdapter arrayObjectAdapter4 = activity.rowAdapter;
                                    if (arrayObjectAdapter4 != null) {
                                        arrayObjectAdapter4.clear();
                                    }
                                    activity.showSearchNotFound(true);
                                    activity.isLoading = false;
                                    KeyboardCustom.INSTANCE.notFoundVisibility(true);
                                }
                                // Runs at the end of every non-empty Success, after results are
                                // shown.
                                activity.onFocusOverFirstItemOfSearchContainer();
                            }
                        }
                    }
                } else {
                    // Loading shows the centre bar for page 1 and the bottom bar for any other
                    // page or when no page number is set yet, e.g. page 3 shows the bottom bar.
                    activity.showSearchNotFound(false);
                    Integer pageNumber = activity.getSearchViewModel().getCurrentPageNumberLiveData().getValue();
                    if (pageNumber == null || pageNumber.intValue() != 1) {
                        activity.showBottomProgressBar(true);
                    } else {
                        activity.showCenterProgressBar(true);
                    }
                }
                return unit;
        }
    }
}
