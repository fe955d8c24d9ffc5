/*
 * Retry action for search paging. When invoked, it reads the search view model's current page
 * number and reloads that page through SearchActivity.loadContent with the activity's
 * currentQuery, both read at call time. It keeps only the activity and an index fixed at
 * construction, and returns Unit to fit Kotlin's no-argument function type.
 */
package app.tv.listeners;

import com.galsario.afarinak.tv.ui.activities.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry callback passed to error handling. Both indices reload the current page number with the
 * current query.
 */
public final class PageRetryCallback implements Function0 {
    public final SearchActivity activity;
    public final int index;


    public PageRetryCallback(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;

    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Number num;
        SearchActivity.Companion companion;
        switch (this.index) {
            case 0:
                companion = SearchActivity.Companion;
                // getValue gives the LiveData's latest value, so the retry loads whatever page
                // number the view model holds when retry runs.
                num = (Integer) this.activity.getSearchViewModel().getCurrentPageNumberLiveData().getValue();
                // If the page number is unset (null), retry does nothing.
                if (num != null) {
                    this.activity.loadContent(num.intValue(), this.activity.currentQuery);
                }
                return unit;
            default:
                companion = SearchActivity.Companion;
                num = (Integer) this.activity.getSearchViewModel().getCurrentPageNumberLiveData().getValue();
                if (num != null) {
                    this.activity.loadContent(num.intValue(), this.activity.currentQuery);
                }
                return unit;
        }
    }
}
