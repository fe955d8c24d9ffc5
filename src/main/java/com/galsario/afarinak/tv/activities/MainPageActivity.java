package com.galsario.afarinak.tv.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.app.f3_2;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.adapters.BannerPresenter;
import com.galsario.afarinak.tv.base.BaseActivity;
import com.galsario.afarinak.tv.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.loadItems.CategoryItems;
import com.galsario.afarinak.tv.loadItems.Vitrin;
import com.galsario.afarinak.tv.profileUser.Account;
import com.galsario.afarinak.tv.utils.CheckUpdatePopUp;
import com.galsario.afarinak.tv.utils.Report;

import java.util.Locale;

import fonts.FontLoader;
import handlers.CategoryClickListener;
import handlers.DrawerFocusListener;
import handlers.DrawerGlobalFocusListener;

/**
 * Main browse screen with a side drawer menu. The menu views and state are static, so other
 * classes can reach them without the instance. They refer to the views of the most recently
 * created instance.
 */
public class MainPageActivity extends BaseActivity {

    public static LinearLayout drawerMenu, serialMenu, homeMenu, animationMenu, filmMenu, entertainmentMenu, musicMenu,
            eventsMenu, categoryMenu, menuLayout, searchMenu;
    /**
     * menuState is 1 while expanded; hideMenu sets it to 2. updateMenuColors keeps one item
     * highlighted by menuSelection: 0 home, 1 animation, -1 search, 3 film, 4 entertainment, 6
     * sound, 7 series, 9 music.
     */
    public static int menuState = 1, menuSelection;
    public static ImageView drawerIcon, expandIcon;
    public static TextView homeLabel, eventsLabel, animationLabel, filmLabel, entertainmentLabel, seriesLabel, soundLabel, musicLabel;
    /**
     * Static, so it outlives this activity. onStart reports the screen from it.
     */
    public static FragmentLog currentLog = FragmentLog.vitrin;
    public final VerticalGridFragment verticalGridFragment = new VerticalGridFragment();
    public final RowsSupportFragment rowsFragment = new RowsSupportFragment();
    public FrameLayout fragmentContainer;
    public CategoryItems categoryItems;
    public View bannerLayout;
    public ProgressBar progressBar;
    public ProgressBar loadingBar;
    public MainPageActivity activity;
    public ImageView homeIcon, animationIcon, filmIcon, entertainmentIcon, seriesIcon, musicIcon, searchIcon, soundIcon;

    public final boolean supportsBanner = true;
    /**
     * Static and shared across instances. Vitrin and CategoryItems receive its value at
     * construction and do not see later changes.
     */
    public static FragmentType currentFragmentType;

    public MainPageActivity() {
    }

    public MainPageActivity(BannerPresenter presenter) {
    }

    @Override
    @SuppressLint({"MissingInflatedId", "NewApi"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout inflates with "fa" resources.
        setLocale("fa");
        setContentView(R.layout.activity_main);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Forces right-to-left whatever the locale. It is set again in onResume.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        activity = MainPageActivity.this;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent. menuLayout and icon_space come from this detached view, not
        // from the activity layout.
        View menuView = inflater.inflate(R.layout.fragment_error, null, false);
        bannerLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.banner_layout, null,
                false);
        fragmentContainer = findViewById(R.id.browse_frame);
        loadingBar = findViewById(R.id.progress);
        progressBar = findViewById(R.id.progress_);

        drawerMenu = findViewById(R.id.expand_menu);
        serialMenu = findViewById(R.id.Click_Series);
        homeMenu = findViewById(R.id.Home_Btn);
        animationMenu = findViewById(R.id.Click_Animation);
        filmMenu = findViewById(R.id.Click_movie);
        entertainmentMenu = findViewById(R.id.Click_Education);
        musicMenu = findViewById(R.id.Click_Music);
        eventsMenu = findViewById(R.id.events_menu);
        categoryMenu = findViewById(R.id.click_category);
        menuLayout = menuView.findViewById(R.id.Menu_Layout);
        LinearLayout icon_space = menuView.findViewById(R.id.icon_space);
        searchMenu = findViewById(R.id.click_search);


        searchIcon = findViewById(R.id.search_icon);
        homeIcon = findViewById(R.id.home_icon);
        animationIcon = findViewById(R.id.animation_icon);
        filmIcon = findViewById(R.id.film_icon);
        entertainmentIcon = findViewById(R.id.entertainment_icon);
        seriesIcon = findViewById(R.id.series_icon);
        soundIcon = findViewById(R.id.sound_icon);
        musicIcon = findViewById(R.id.music_icon);
        drawerIcon = findViewById(R.id.drawer_icon);

        homeLabel = findViewById(R.id.home_label);
        eventsLabel = findViewById(R.id.events_label);
        animationLabel = findViewById(R.id.animation_label);
        filmLabel = findViewById(R.id.film_label);
        entertainmentLabel = findViewById(R.id.entertainment_label);
        soundLabel = findViewById(R.id.sound_label);
        seriesLabel = findViewById(R.id.series_label);
        musicLabel = findViewById(R.id.music_label);
        expandIcon = findViewById(R.id.expand_icon);

        // The drawer starts at 180 dp wide, matching the initial menuState of 1.
        setMenuSize(drawerMenu, 180);
        // Must follow the view lookups and the activity assignment. It also creates categoryItems
        // via loadHome, which the category methods need.
        resetHomeMenu();
        // Reset only after resetHomeMenu, so the check for 9 inside it sees the value left by a
        // previous instance.
        menuSelection = 0;

        CheckUpdatePopUp update = new CheckUpdatePopUp(this);
        update.showDailyPopup();

        searchMenu.setOnClickListener(new f3_2(4, this));

        drawerMenu.getViewTreeObserver().addOnGlobalFocusChangeListener(new DrawerGlobalFocusListener(this));
        drawerMenu.setOnFocusChangeListener(new DrawerFocusListener(this));

        // Focus is rarely gained yet in onCreate. resetHomeMenu has already applied this styling
        // anyway.
        if (homeMenu.isFocused()) {
            homeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
            homeLabel.setTextColor(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
            homeIcon.setImageResource(R.drawable.ic_home_menu_focus);
            Typeface myFont = FontLoader.selectedTypeface(getResources());
            homeLabel.setTypeface(myFont);
        }
        serialMenu.setOnClickListener(new SerialClick(this));

        homeMenu.setOnClickListener(new HomeClick(this));

        animationMenu.setOnClickListener(new AnimationClick(this));

        filmMenu.setOnClickListener(new FilmClick(this));

        categoryMenu.setOnClickListener(new CategoryClickListener(this));

        eventsMenu.setOnClickListener(new EventsClick(this));

        entertainmentMenu.setOnClickListener(new EntertainmentClick(this));

        musicMenu.setOnClickListener(new MusicClick(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // checks the state of the menu
        if (menuSelection == -1) {
            homeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
            homeLabel.setTextColor(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
            homeIcon.setImageResource(R.drawable.ic_home_menu_focus);
            Typeface myFont = FontLoader.selectedTypeface(getResources());
            homeLabel.setTypeface(myFont);
            resetHomeMenu();
            homeMenu.requestFocus();
            menuSelection = 0;
            // Set icon tint icon menu color
            updateMenuColors();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        String screenName;
        Integer selection;
        // Search and vitrin are both reported as vitrin with no selection, and Search is turned
        // back into vitrin. Other screens report their enum name and menuSelection.
        if (currentLog != FragmentLog.Search && currentLog != FragmentLog.vitrin) {
            screenName = currentLog.toString();
            selection = menuSelection;
        } else {
            currentLog = FragmentLog.vitrin;
            screenName = FragmentLog.vitrin.toString();
            selection = null;
        }
        Report.screenView(screenName, selection);
        Account.updateDrawerData();
    }

    @Override
    public void onBackPressed() {
        // Finishes every activity in the task, so back here exits the app instead of returning to
        // earlier screens.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * Highlights home and shows the rows fragment. The grid adapter is cleared only when the grid
     * is the current type. commitNowAllowingStateLoss applies synchronously, so the rows fragment
     * is visible before loadHome runs, and it does not throw after state is saved.
     */
    public final void resetHomeMenu() {
        homeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
        homeLabel.setTextColor(ContextCompat.getColor(activity, R.color.menu_item_focus_color));
        homeIcon.setImageResource(R.drawable.ic_home_menu_focus);
        Typeface myFont = FontLoader.selectedTypeface(getResources());
        homeLabel.setTypeface(myFont);
        Account.updateDrawerData();

        if (menuSelection == 9) {
            Account.end(activity);
        }

        if (currentFragmentType == FragmentType.VERTICAL_GRID) {
            verticalGridFragment.setAdapter(null);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .show(rowsFragment)
                .commitNowAllowingStateLoss();
        loadHome();
    }

    /**
     * Styles every item except the selected one with the accent colour and default font. The
     * selected item keeps its focus styling.
     */
    public final void updateMenuColors() {

        if (menuSelection != 1) {
            animationIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            animationLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            animationIcon.setImageResource(R.drawable.ic_animation_black_24dp);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            animationLabel.setTypeface(myFont);
        }
        if (menuSelection != 0) {
            homeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            homeLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            homeIcon.setImageResource(R.drawable.ic_home_black_24dp);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            homeLabel.setTypeface(myFont);
        }
        if (menuSelection != -1) {
            searchIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            eventsLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            searchIcon.setImageResource(R.drawable.ic_menu_search);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            eventsLabel.setTypeface(myFont);
        }
        if (menuSelection != 3) {
            filmIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            filmLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            filmIcon.setImageResource(R.drawable.ic_movie_black_24dp);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            filmLabel.setTypeface(myFont);
        }
        if (menuSelection != 4) {
            entertainmentIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            entertainmentLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            entertainmentIcon.setImageResource(R.drawable.movietype4);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            entertainmentLabel.setTypeface(myFont);
        }
        if (menuSelection != 6) {
            soundIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            soundLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            soundIcon.setImageResource(R.drawable.sound);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            soundLabel.setTypeface(myFont);
        }
        if (menuSelection != 7) {
            seriesIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            seriesLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));

            seriesIcon.setImageResource(R.drawable.movietype3);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            seriesLabel.setTypeface(myFont);
        }
        if (menuSelection != 9) {
            musicIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
            musicLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));

            musicIcon.setImageResource(R.drawable.ic_music_black_24dp);
            Typeface myFont = FontLoader.defaultTypeface(getResources());
            musicLabel.setTypeface(myFont);
        }


    }

    /**
     * The cast truncates. For example, at density 2.0, 180 dp gives 360 px; at density 1.5, 13 dp
     * gives 19.5, which truncates to 19.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * The parent must be a LinearLayout, or the cast throws.
     */
    public static void setMenuSize(LinearLayout menuItem, float dp) {
        int px = convertDpToPixel(dp, menuItem.getContext());

        // Get the existing LayoutParams
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuItem.getLayoutParams();
        // Update the width property
        layoutParams.width = px;
        // Set the updated LayoutParams back to the LinearLayout
        menuItem.setLayoutParams(layoutParams);
        // Request layout to apply changes dynamically
        menuItem.requestLayout();
    }

    /**
     * The rows adapter is cleared only when rows is the current type. The hide applies
     * synchronously.
     */
    public final void hideRowsFragment() {
        if (currentFragmentType == FragmentType.ROWS_SUPPORT) {
            rowsFragment.setAdapter(null);
        }
        getSupportFragmentManager().beginTransaction().hide(rowsFragment).commitNowAllowingStateLoss();
    }

    /**
     * Needs categoryItems from loadHome. The category ids are 1 here, 3 in Film, 4 in Serial, 6 in
     * Music and 7 in Entertainment.
     */
    @SuppressLint("NewApi")
    public void Animation() {
        loadingBar.setVisibility(View.VISIBLE);
        Account.end(activity);
        hideRowsFragment();
        categoryItems.Initialize();
        categoryItems.loadCategory(1, 0);
    }

    /**
     * For example, 13 dp at density 2.0 gives 26 px. In right-to-left layout the end margin is on
     * the left.
     */
    public void updateImageMargin(int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) drawerIcon.getLayoutParams();
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

        params.setMarginEnd(pixel);
        drawerIcon.setLayoutParams(params);
    }

    /**
     * Changes the shared Resources configuration in place. Only resources loaded afterwards use
     * the new locale.
     */
    public void setLocale(String localeName) {
        Locale mylocale = new Locale(localeName);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = mylocale;
        res.updateConfiguration(conf, dm);
    }

    @SuppressLint("NewApi")
    public void Film() {
        Account.updateDrawerData();
        Account.end(activity);
        hideRowsFragment();
        loadingBar.setVisibility(View.VISIBLE);
        categoryItems.Initialize();
        categoryItems.loadCategory(3, 0);
    }

    @SuppressLint("NewApi")
    public void Serial() {
        Account.updateDrawerData();
        loadingBar.setVisibility(View.VISIBLE);

        Account.end(activity);

        hideRowsFragment();

        categoryItems.Initialize();
        categoryItems.loadCategory(4, 0);
    }

    @SuppressLint("NewApi")
    public void Music() {
        Account.updateDrawerData();
        loadingBar.setVisibility(View.VISIBLE);
        Account.end(activity);
        hideRowsFragment();


        categoryItems.Initialize();
        categoryItems.loadCategory(6, 0);
    }

    @SuppressLint("NewApi")
    public void Entertainment() {
        Account.updateDrawerData();
        loadingBar.setVisibility(View.VISIBLE);
        Account.end(activity);
        hideRowsFragment();

        categoryItems.Initialize();
        categoryItems.loadCategory(7, 0);
    }


    /**
     * Collapses the drawer to icon width and clears the labels. It acts only in state 1 and sets
     * state 2, so repeated calls do nothing until menuState is set back. The banner is resized
     * only while home is selected.
     */
    @SuppressLint("ResourceType")
    public void hideMenu() {
        if (menuState == 1) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawerMenu.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            drawerMenu.setLayoutParams(params);


            animationLabel.setText("");
            filmLabel.setText("");
            entertainmentLabel.setText("");
            seriesLabel.setText("");
            musicLabel.setText("");

            eventsLabel.setText("");
            homeLabel.setText("");
            soundLabel.setText("");
            expandIcon.setVisibility(View.GONE);
            updateImageMargin(13);
            if (menuSelection == 0) {
                BannerPresenter.changeSize(true);
            }


            menuState = 2;
        }
    }

    /**
     * toString gives the constant name, which is reported as the screen name, so renaming a
     * constant changes the reports.
     */
    public enum FragmentLog {
        Splash,
        vitrin,
        animation,
        series,
        movie,
        sound,
        events,
        Search
    }

    /**
     * Builds a fresh Vitrin and CategoryItems on each call.
     */
    public void loadHome() {

        // Cancels an unfinished category request so it stops before home loads.
        if (CategoryItems.contentsCall != null && !CategoryItems.contentsCall.isCanceled()) {
            CategoryItems.contentsCall.cancel();
        }


        // Show Banner
        Vitrin vitrin = new Vitrin(this,
                loadingBar,
                progressBar,
                fragmentContainer,
                currentFragmentType,
                activity,
                verticalGridFragment,
                null,
                bannerLayout,
                null,
                rowsFragment,
                supportsBanner);

        loadingBar.setVisibility(View.VISIBLE);
        vitrin.bannerItems();

        // Show Header
        vitrin.headerItems();

        // List Category
        categoryItems = new CategoryItems(
                this,
                null,
                activity,
                null,
                verticalGridFragment,
                currentFragmentType,
                loadingBar,
                progressBar,
                fragmentContainer,
                menuLayout);
    }

    public enum FragmentType {
        VERTICAL_GRID,
        ROWS_SUPPORT,
        INPUT_PAGE
    }
}
