/*
 * Loads one category's contents into a leanback vertical grid, one page per request. loadCategory
 * cancels any request still running and clears the grid when the category id changes. It then
 * sends a paged contents call whose ContentsCallback receives this object. Initialize swaps in a
 * fresh card adapter and a five-column presenter. Retry popups are tagged with "category" and the
 * current id, and handleRetry sends a retry to the matching loader of the main activity.
 */
package com.galsario.afarinak.tv.loadItems;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.VerticalGridPresenter;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.activities.MainPageActivity;
import com.galsario.afarinak.tv.adapters.CardPresenter;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.user.RemoteConfig;

import java.util.Objects;

import retrofit2.Call;

import v3.ActionClickListener;

import w4.ContentsCallback;

public class CategoryItems extends Fragment {



    /**
     * Static, so every instance shares it. A new load cancels the request that any instance left
     * running.
     */
    public static Call contentsCall;
    public final LinearLayout footerLayout;
    public final FragmentActivity hostActivity;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final ProgressBar loadingIndicator;
    public ArrayObjectAdapter adapter;
    public final VerticalGridFragment gridFragment;
    public final MainPageActivity activity;
    public VerticalGridPresenter gridPresenter;
    /**
     * Zero-based page index; the API receives page + 1.
     */
    public int page = 0;
    public final int columnCount = 5;
    public int categoryId;


    /**
     * A request is only sent while this is true, and a category change sets it back to true.
     */
    public boolean needsLoad = true;
    /**
     * -1 means no row is selected; it is reset whenever the category changes.
     */
    public int selectedRow = -1;
    public boolean isLoading = false;

    public CategoryItems(MainPageActivity activity, ArrayObjectAdapter adapter, FragmentActivity hostActivity, VerticalGridPresenter gridPresenter, VerticalGridFragment gridFragment, MainPageActivity.FragmentType fragmentType, ProgressBar progressBar, ProgressBar loadingIndicator, FrameLayout container, LinearLayout footerLayout) {
        this.activity = activity;
        this.adapter = adapter;
        this.hostActivity = hostActivity;
        this.gridPresenter = gridPresenter;
        this.gridFragment = gridFragment;
        this.progressBar = progressBar;
        this.container = container;
        this.footerLayout = footerLayout;
        this.loadingIndicator = loadingIndicator;
    }

    public void loadCategory(int id, int position) {
        // Cancelling first leaves only the newest request able to deliver contents to the grid.
        if (contentsCall != null && !contentsCall.isCanceled()) {
            contentsCall.cancel();
        }

        // The small indicator shows only while a load is in progress and the full progress bar is
        // hidden, so the two are not visible together.
        if (isLoading && progressBar.getVisibility() != View.VISIBLE){
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }

        // On a category change the grid is detached, emptied and reattached so old cards
        // disappear, and an unchanged id keeps the loaded items. categoryId starts at 0, so a
        // first call with id 0 does not clear anything.
        if (adapter != null && id != this.categoryId) {
            needsLoad = true;
            gridFragment.setAdapter(null);
            adapter.clear();
            selectedRow = -1;
            progressBar.setVisibility(View.VISIBLE);
            gridFragment.setAdapter(adapter);
        }

        this.categoryId = id;
        this.page = position;
        if (needsLoad) {
            // Page size is rows times columns. With getPageRowsCount 3 and single_cols_count 5,
            // each call asks for 15 items, and position 0 requests page 1.
            Call call = Api.get().getContents(
                    this.categoryId,
                    RemoteConfig.getSettings().getPageRowsCount() * hostActivity.getResources().getInteger(R.integer.single_cols_count),
                    page + 1,
                    null
            );


            contentsCall = call;
            call.enqueue(new ContentsCallback(this));


        }
    }



    public void Initialize() {
        // Replaces the adapter given to the constructor, so later loads fill this new adapter.
        this.adapter = new ArrayObjectAdapter(new CardPresenter(hostActivity));
        this.gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_SMALL, false);
        gridPresenter.setNumberOfColumns(columnCount);
        gridPresenter.setShadowEnabled(false);
        // The view is null until the fragment has created it, so both checks are needed.
        if (gridFragment != null && gridFragment.getView() != null) {
            gridFragment.getView().setVisibility(View.VISIBLE);
        }
    }


    public static void showRetryPopup(CategoryItems categoryItems) {

        PopupErrorServiceUnavailable fineFragment = new PopupErrorServiceUnavailable();
        fineFragment.setRetryable(new ActionClickListener(10,categoryItems));
        // Tags the popup with "category" and the current id, the same pair of values that
        // handleRetry dispatches on.
        fineFragment.setType("category", categoryItems.categoryId);
        fineFragment.show(categoryItems.hostActivity.getFragmentManager(), null);
    }

    // Reloads the section matching the failed request, unless menu selection 9 is active
    public static void handleRetry(CategoryItems categoryItems, String type, Integer id) {
        final MainPageActivity main = categoryItems.activity;
        if (MainPageActivity.menuSelection != 9){
            if (Objects.equals(type, "home")) {
                main.loadHome();
            } else if (Objects.equals(type, "category") && id == 1) {
                main.Animation();
            } else if (Objects.equals(type, "category") && id == 3) {
                main.Film();
            }else if (Objects.equals(type, "category") && id == 4) {
                main.Serial();
            }else if (Objects.equals(type, "category") && id == 6) {
                main.Music();
            }else if (Objects.equals(type, "category") && id == 7) {
                main.Entertainment();
            }
        }
    }



}
