/*
 * Starts two remote loads: bannerItems requests TV_BANNER promotions, and headerItems requests the
 * first page of vitrin rows. Each load hands this object to its callback. Callbacks reach the
 * shared views, fragments, lists and row adapter through these public fields. promotionList and
 * vitrinRows start empty and bannerList starts null; none of them is filled here.
 * showDeepLinkRetryPopup offers a retry whose handler also receives this object.
 */
package com.galsario.afarinak.tv.loadItems;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;

import com.galsario.afarinak.tv.activities.MainPageActivity;
import com.galsario.afarinak.tv.adapters.BannerPresenter;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.popUp.PopupErrorServiceUnavailable;
import com.galsario.afarinak.tv.user.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import w4.PromotionsCallback;
import w4.DeepLinkRetry;
import w4.VitrinCallback;

public class Vitrin {
    public final MainPageActivity activity;
    public final FrameLayout container;
    public final ProgressBar loadingBar;
    public final ProgressBar retryBar;
    public final View contentView;
    public final MainPageActivity.FragmentType fragmentType;
    public final FragmentActivity hostActivity;
    public final VerticalGridFragment gridFragment;
    public boolean loaded = false;
    /**
     * Final, so each list object stays the same for the life of this Vitrin and can only be
     * changed in place.
     */
    public final ArrayList promotionList = new ArrayList<>();
    public final ArrayList vitrinRows = new ArrayList<>();
    public List bannerList;
    public ArrayObjectAdapter rowAdapter;
    public final RowsSupportFragment rowsFragment;

    public Vitrin(MainPageActivity activity, ProgressBar loadingBar, ProgressBar retryBar, FrameLayout container, MainPageActivity.FragmentType fragmentType, FragmentActivity hostActivity, VerticalGridFragment gridFragment, ArrayObjectAdapter rowAdapter, View contentView, ArrayObjectAdapter adapter, RowsSupportFragment rowsFragment, boolean loaded) {
        this.activity = activity;
        this.loadingBar = loadingBar;
        this.retryBar = retryBar;
        this.container = container;
        this.fragmentType = fragmentType;
        this.hostActivity = hostActivity;
        this.gridFragment = gridFragment;
        this.rowAdapter = rowAdapter;
        this.contentView = contentView;
        this.rowsFragment = rowsFragment;
    }

    public void bannerItems() {

        ListRowPresenter listRowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        listRowPresenter.setSelectEffectEnabled(true);
        // Replaces the row adapter passed to the constructor with one whose rows zoom by a medium
        // amount on focus and use the select effect.
        this.rowAdapter = new ArrayObjectAdapter(listRowPresenter);
        BannerPresenter bannerPresenter = new BannerPresenter(hostActivity);
        // Enqueued asynchronously, so bannerItems returns before any promotion arrives and
        // PromotionsCallback takes over.
        Call promotionCall = Api.get().getPromotions("TV_BANNER");
        promotionCall.enqueue(new PromotionsCallback(0,this));
    }

    public void headerItems(){
        // The row count comes from remote settings, and page 1 is the first page.
        Call vitrinCall =
                Api.get().getVitrin(
                        RemoteConfig.getSettings().getVitrinRowCount(), 1,
                        null
                );

        vitrinCall.enqueue(new VitrinCallback(this));

    }

    public static void showDeepLinkRetryPopup(Vitrin vitrin) {
        PopupErrorServiceUnavailable fineFragment = new PopupErrorServiceUnavailable();
        // Tagged "DeepLink" with a fixed id of 0, while category popups pass their own category
        // id.
        fineFragment.setRetryable(new DeepLinkRetry(vitrin));
        fineFragment.setType("DeepLink", 0);
        fineFragment.show(vitrin.hostActivity.getFragmentManager(), null);
    }


}
