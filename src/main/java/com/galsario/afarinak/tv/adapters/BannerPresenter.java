/*
 * Builds the promotional banner of a leanback row: each bind sizes the bound FrameLayout and a
 * banner image to a small or large dp size and, when the shared promotions list has items, fills
 * the SliderView through a SliderAdapter that reports slide clicks back to this presenter. The
 * banner views and the size flag are static, so changeSize resizes whichever banner was bound
 * last. A slide click opens its link with an ACTION_VIEW intent and then reports the click.
 */
package com.galsario.afarinak.tv.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Presenter;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderPager;
import com.smarteist.autoimageslider.SliderView;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.customClass.ImageViewCustom;
import com.galsario.afarinak.tv.interfaces.OnBannerClicked;
import com.galsario.afarinak.tv.model.BannerData;
import com.galsario.afarinak.tv.model.Promotion;
import com.galsario.afarinak.tv.model.SliderItem;
import com.galsario.afarinak.tv.user.RemoteConfig;
import com.galsario.afarinak.tv.user.RemoteSettings;
import com.galsario.afarinak.tv.utils.Report;

import java.util.ArrayList;
import java.util.List;

import components.BannerButtonClickListener;
import components.BannerPageChangeListener;
import components.PlaceholderClickListener;
import components.SecondaryClickListener;

public class BannerPresenter extends Presenter implements OnBannerClicked {

    /**
     * Shared by all instances and never filled in this class; a bind builds the slider only when
     * it holds at least one Promotion.
     */
    public static final ArrayList promotions = new ArrayList<Promotion>();
    public View view;

    public static FrameLayout bLayout;
    public static Button bannerBtn;
    public int pageIndex;
    public static ImageViewCustom bannerImage;
    public SliderPager sliderPager;
    private BannerPageChangeListener pageChangeListener;
    public static SliderAdapter sliderAdapter;
    public static SliderView sliderView;
    /**
     * True at 880x319 dp, false at 720x261 dp; each bind picks its size from it and changeSize
     * flips it.
     */
    public static boolean isLarge = false;
    public final Context context;
    public OnBannerClicked listener;


    public BannerPresenter(Context context, OnBannerClicked listener) {
        this.context = context;
        this.listener = listener;
    }

    public BannerPresenter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // onBindViewHolder casts this root view to FrameLayout, so the layout must have one at its
        // root.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131623968, parent, false);
        return new Presenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // This banner_view copy is inflated with no parent and never attached; only bannerImage
        // and view come from it, while the buttons and slider come from the bound FrameLayout.
        View bannerView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.banner_view, null, false);
        bLayout = (FrameLayout) viewHolder.view;
        bannerImage = bannerView.getRootView().findViewById(R.id.bannerImage);
        bannerBtn = bLayout.findViewById(R.id.bannerBtn);
        Button placeHolderBtn = bLayout.findViewById(R.id.placeholderBtn);
        Button secondaryBtn = bLayout.findViewById(R.id.sideBtn);
        ConstraintLayout container = bLayout.findViewById(R.id.container);
        view = bannerView.findViewById(R.id.bannerContainer);
        sliderView = (SliderView) bLayout.findViewById(R.id.slider_pager);

        if (!isLarge) {
            setBannerSize(bannerImage, bLayout, 720, 261);
        } else
            setBannerSize(bannerImage, bLayout, 880, 319);

        // Taken even with no promotions, because the page listener below is registered in both
        // cases.
        sliderPager = sliderView.getSliderPager();

        // With no promotions the slider keeps whatever adapter and visibility it already had.
        if (promotions.size() > 0) {

            // remote settings
            RemoteSettings rSetting;
            rSetting = RemoteConfig.getSettings();

            // slider
            sliderAdapter = new SliderAdapter(context, this);
            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            sliderView.setScrollTimeInSec(rSetting.getSliderDelayTime());
            sliderView.startAutoCycle();
            sliderView.setVisibility(View.VISIBLE);
            renewItems(sliderAdapter, promotions);
        }
        placeHolderBtn.setOnClickListener(new PlaceholderClickListener());
        secondaryBtn.setOnClickListener(new SecondaryClickListener());
        bannerBtn.setOnClickListener(new BannerButtonClickListener(BannerPresenter.this));
        // The page listener of an earlier bind is replaced, not added to.
        if (pageChangeListener != null) sliderPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new BannerPageChangeListener(BannerPresenter.this);
        sliderPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Builds one SliderItem per promotion, in order, from its title, cover and url; the adapter
     * takes the new list whole, so an empty list empties the slider.
     */
    public static void renewItems(SliderAdapter sliderAdapter, List<Promotion> promotions) {
        ArrayList<SliderItem> sliderItemList = new ArrayList<>();

        for (int i = 0; i < promotions.size(); i++) {
            sliderItemList.add(
                    new SliderItem(promotions.get(i).getTitle(),
                            promotions.get(i).getCover(),
                            promotions.get(i).getUrl()));
        }
        sliderAdapter.renewItems(sliderItemList);
    }

    /**
     * Each dp value is converted twice, once with each view's context; at density 2.0, 720x261 dp
     * becomes 1440x522 px. The frame's current params are cast to FrameLayout.LayoutParams, so its
     * parent must give it that type, while the image gets fresh LinearLayout.LayoutParams.
     */
    public static void setBannerSize(ImageViewCustom banner, FrameLayout bl, float w, float h) {
        int width = convertDpToPixel(w, bl.getContext());
        int height = convertDpToPixel(h, bl.getContext());

        int bannerW = convertDpToPixel(w, banner.getContext());
        int bannerH = convertDpToPixel(h, banner.getContext());

        FrameLayout.LayoutParams bannerViewParam = (FrameLayout.LayoutParams) bl.getLayoutParams();
        bannerViewParam.width = width;
        bannerViewParam.height = height;

        bl.setLayoutParams(bannerViewParam);
        bl.requestLayout();
        banner.setLayoutParams(new LinearLayout.LayoutParams(bannerW, bannerH));
        banner.requestLayout();
    }

    /**
     * Returns at once when the size already matches the focus state. Any exception, such as the
     * static views still being null before the first bind, is caught and printed after isLarge has
     * already been flipped.
     */
    public static void changeSize(boolean focused) {
        try {
            if (focused) {
                if (isLarge)
                    return;
                isLarge = true;
                setBannerSize(bannerImage, bLayout, 880, 319);

            } else {
                if (!isLarge)
                    return;
                isLarge = false;
                setBannerSize(bannerImage, bLayout, 720, 261);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Density scaling truncated by the cast: 261 dp at density 1.5 gives 391.5, so 391 px.
     */
    public static int convertDpToPixel(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * A null or empty link does nothing. Otherwise the viewer activity is started before
     * reporting; if building or sending the detailed report throws, a plain click under the same
     * event name is reported instead.
     */
    @Override
    public void onSliderItemClicked(String link, String banner, String name, int index) {

        if (!TextUtils.isEmpty(link)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
            try {
                BannerData bannerInfo = new BannerData();
                bannerInfo.setUrl(link);
                bannerInfo.setCover(banner);
                bannerInfo.setTitle(name);
                bannerInfo.setPosition(index);
                Report.clickSlider("vitrin_promotion", bannerInfo);
            } catch (Exception e) {
                e.printStackTrace();
                Report.click("vitrin_promotion");
            }
        }
    }

    /**
     * Rounds instead of truncating: 261 dp at density 1.5 gives 392 px.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
