/*
 * Turns a side-menu click into a page switch on MainPageActivity. Apart from indices 0 and 2, each
 * branch first marks its own entry as selected through the activity's menuBinding: a focus-colour
 * tint and a selected drawable on the icon, and the focus colour and selected font on the label.
 * It then compares the static MainPageActivity.currentPageId with its target. Only when they
 * differ does it swap the content, update the static currentPageId, currentFragmentLog and
 * sometimes currentFragmentType, and call disableOtherItemsInMenu. Because that state is static,
 * every instance sees the same current page, and the id written here decides what the next click
 * does.
 */
package app.tv.listeners;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.RowsSupportFragment;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.databinding.MenuBinding;
import com.galsario.afarinak.tv.ui.activities.MainPageActivity;
import com.galsario.afarinak.tv.ui.activities.SearchActivity;
import com.galsario.afarinak.tv.ui.fragments.TestPopUp;
import com.galsario.afarinak.tv.ui.fragments.VerticalGridFragment;
import com.galsario.afarinak.tv.utils.Account;
import com.galsario.afarinak.tv.utils.Report;

/**
 * Handles clicks for every side-menu entry. The index fixed at construction picks the branch, and
 * index values differ from the page ids stored in currentPageId: index 5 opens page 9, 3 opens 1,
 * 7 opens 7, 6 opens 4, 4 opens 3, and 2 opens 0.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Activity that owns the menu binding, the content fragments and the navigation methods called
     * below; it is also the Context used for colours, fonts and intents.
     */
    public final MainPageActivity activity;
    /**
     * Menu entry index fixed at construction; onClick switches on it and never changes it, so one
     * instance always performs the same action.
     */
    public final int index;


    /**
     * Stores both arguments as given with no range check, so an unknown index falls through to the
     * default branch in onClick.
     */
    public MenuItemClickListener(MainPageActivity activity, int index) {
        this.index = index;
        this.activity = activity;

    }

    /**
     * Nothing is returned to the caller; all effects are view styling, fragment transactions,
     * activity starts and writes to MainPageActivity's static fields.
     */
    @Override
    public final void onClick(View v) {
        // Locals are declared up front and reused across branches; each holds a binding or view
        // only between its null check and its use.
        MainPageActivity.Companion companion;
        MenuBinding menuBinding;
        MenuBinding menuBinding2;
        TextView textView;
        MenuBinding menuBinding3;
        ImageView imageView2;
        MenuBinding menuBinding8;
        MenuBinding menuBinding9;
        MenuBinding menuBinding10;
        ImageView imageView4;
        MenuBinding menuBinding11;
        FragmentManager fragmentManager;
        Fragment fragment;
        ImageView imageView6;
        ImageView imageView7;
        ImageView imageView8;
        ImageView imageView9;
        ImageView imageView10;
        ImageView imageView13;
        ImageView imageView18;
        ImageView imageView19;
        ImageView imageView20;
        ImageView imageView21;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        TextView textView10;
        TextView textView11;
        TextView textView12;
        TextView textView13;
        TextView textView14;
        TextView textView15;
        TextView textView17;
        TextView textView18;
        // Every case ends in return, so exactly one branch runs per click and none falls through.
        switch (this.index) {
            case 5:
                // The binding is read again before each styling step rather than cached once, so
                // each step sees the activity's current menuBinding.
                menuBinding = this.activity.menuBinding;
                // Each view access goes through a null check, so a missing binding or view skips
                // that styling step instead of throwing.
                if (menuBinding != null && (imageView6 = menuBinding.menuIcon1) != null) {
                    // The focus colour is applied as a colour filter on the ImageView, so it still
                    // tints the selected drawable set a few steps later, because setImageResource
                    // keeps the view's filter.
                    imageView6.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView = menuBinding10.menuLabel1) != null) {
                    // The label uses the same focus colour resource as the icon tint, so icon and
                    // label change together.
                    textView.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding11 = this.activity.menuBinding;
                if (menuBinding11 != null && (imageView4 = menuBinding11.menuIcon1) != null) {
                    imageView4.setImageResource(R.drawable.menu_account_selected);
                }
                // The selected typeface is loaded before the label check, so it loads even when
                // the label view is missing.
                Typeface face0 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView = menuBinding2.menuLabel1) == null)) {
                    textView.setTypeface(face0);
                }
                // Page id 9 marks the account page; the search branch checks it to end the account
                // page first.
                if (MainPageActivity.currentPageId != 9) {
                    // The id is written before the old fragment is removed and Account starts, so
                    // currentPageId already reads 9 while that work runs.
                    MainPageActivity.currentPageId = 9;
                    // Both fragments are read up front. Only the one matching currentFragmentType
                    // is removed, and if the type is neither grid nor rows, nothing is removed
                    // before Account starts.
                    RowsSupportFragment rowsSupportFragment5 = this.activity.rowsFragment;
                    VerticalGridFragment verticalGridFragment2 = this.activity.verticalGridFragment;
                    // the account page takes the place of whichever content fragment is shown
                    if (MainPageActivity.currentFragmentType == MainPageActivity.FragmentType.VERTICAL_GRID) {
                        // API 24 and up commit the removal synchronously; older levels queue it
                        // and flush with executePendingTransactions, so either way the old
                        // fragment is gone before Account starts. The state-loss variants let the
                        // commit run after state is saved without throwing.
                        if (Build.VERSION.SDK_INT >= 24) {
                            this.activity.getSupportFragmentManager().beginTransaction().remove(verticalGridFragment2).commitNowAllowingStateLoss();
                        } else {
                            this.activity.getSupportFragmentManager().beginTransaction().remove(verticalGridFragment2).commitAllowingStateLoss();
                            this.activity.getSupportFragmentManager().executePendingTransactions();
                        }
                    } else if (MainPageActivity.currentFragmentType == MainPageActivity.FragmentType.ROWS_SUPPORT) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            this.activity.getSupportFragmentManager().beginTransaction().remove(rowsSupportFragment5).commitNowAllowingStateLoss();
                        } else {
                            this.activity.getSupportFragmentManager().beginTransaction().remove(rowsSupportFragment5).commitAllowingStateLoss();
                            this.activity.getSupportFragmentManager().executePendingTransactions();
                        }
                    }
                    // Account starts only after the removal. INPUT_PAGE is set afterwards so
                    // neither removal branch matches on the next account switch.
                    new Account(this.activity).start();
                    MainPageActivity.currentFragmentType = MainPageActivity.FragmentType.INPUT_PAGE;
                    this.activity.disableOtherItemsInMenu();
                    // Returns after the menu is disabled, so the removal and Account start happen
                    // once per switch to page 9.
                    return;
                }
                // Reached when the account page is already current: the styling above is
                // reapplied, but no fragment changes, Account does not start again and the menu is
                // not disabled.
                return;
            case 3:
                // Same styling steps as index 5, applied to menuIcon2 and menuLabel2 with the
                // animation drawable.
                menuBinding = this.activity.menuBinding;
                if (menuBinding != null && (imageView7 = menuBinding.menuIcon2) != null) {
                    imageView7.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView6 = menuBinding10.menuLabel2) != null) {
                    textView6.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding9 = this.activity.menuBinding;
                if (menuBinding9 != null && (imageView18 = menuBinding9.menuIcon2) != null) {
                    imageView18.setImageResource(R.drawable.menu_animation_selected);
                }
                Typeface face1 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView7 = menuBinding2.menuLabel2) == null)) {
                    textView7.setTypeface(face1);
                }
                if (MainPageActivity.currentPageId != 1) {
                    // Order matters: the page number resets to 1 before initializeCategoriesPage,
                    // so the section loads from its first page. currentPageId is set before
                    // screenView, which reports the new id.
                    this.activity.getVitrineViewModel().setCurrentPageNumber(1);
                    this.activity.initializeCategoriesPage();
                    this.activity.Animation();
                    // Once the id is 1, the guard above skips all page work on later clicks of
                    // this entry until another entry writes a different id.
                    MainPageActivity.currentPageId = 1;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.animation;
                    // screenView receives the log value as a string and the new page id 1.
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), MainPageActivity.currentPageId);
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                // Page 1 already current: only the styling above is reapplied, with no reload,
                // report or menu change.
                return;
            // Index 0 opens TestPopUp on top and leaves the highlight and currentPageId unchanged.
            case 0:
                companion = MainPageActivity.Companion;
                // Starts TestPopUp through an explicit Intent on every click; there is no
                // currentPageId guard, so repeated clicks start it each time.
                this.activity.startActivity(new Intent(this.activity, TestPopUp.class));
                return;
            // Index 2 shows the vitrine as page 0. It reports a null page id, unlike the section
            // pages, and restyles no menu item.
            case 2:
                // Clicking the vitrine entry while it is shown does nothing at all, since this
                // branch has no styling step.
                if (MainPageActivity.currentPageId != 0) {
                    // showVitrine takes the place of the categories setup, so the view model's
                    // page number is not reset to 1 on this path.
                    this.activity.showVitrine();
                    MainPageActivity.currentPageId = 0;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.vitrin;
                    this.activity.disableOtherItemsInMenu();
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), null);
                    return;
                }
                return;
            // Index 7 repeats the index 3 sequence with menuIcon3, menuLabel3 and the events
            // drawable.
            case 7:
                menuBinding = this.activity.menuBinding;
                if (menuBinding != null && (imageView8 = menuBinding.menuIcon3) != null) {
                    imageView8.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView8 = menuBinding10.menuLabel3) != null) {
                    textView8.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding8 = this.activity.menuBinding;
                if (menuBinding8 != null && (imageView19 = menuBinding8.menuIcon3) != null) {
                    imageView19.setImageResource(R.drawable.menu_events_selected);
                }
                Typeface face2 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView9 = menuBinding2.menuLabel3) == null)) {
                    textView9.setTypeface(face2);
                }
                // Example: with currentPageId 1 (animation shown), a click here resets the page
                // number, calls Entertainment, sets the id to 7 and reports events with 7; a
                // second click finds 7 and returns after restyling.
                if (MainPageActivity.currentPageId != 7) {
                    this.activity.getVitrineViewModel().setCurrentPageNumber(1);
                    this.activity.initializeCategoriesPage();
                    this.activity.Entertainment();
                    MainPageActivity.currentPageId = 7;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.events;
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), MainPageActivity.currentPageId);
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                return;
            // Index 6 uses the fourth icon and label with the series drawable and targets page id
            // 4.
            case 6:
                menuBinding = this.activity.menuBinding;
                if (menuBinding != null && (imageView20 = menuBinding.menuIcon4) != null) {
                    imageView20.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView10 = menuBinding10.menuLabel4) != null) {
                    textView10.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding3 = this.activity.menuBinding;
                if (menuBinding3 != null && (imageView21 = menuBinding3.menuIcon4) != null) {
                    imageView21.setImageResource(R.drawable.menu_series_selected);
                }
                Typeface face3 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView11 = menuBinding2.menuLabel4) == null)) {
                    textView11.setTypeface(face3);
                }
                if (MainPageActivity.currentPageId != 4) {
                    this.activity.getVitrineViewModel().setCurrentPageNumber(1);
                    this.activity.initializeCategoriesPage();
                    this.activity.Serial();
                    // Series is stored as page id 4 and logged as series, so index 6, id 4 and the
                    // fourth menu views belong together.
                    MainPageActivity.currentPageId = 4;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.series;
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), MainPageActivity.currentPageId);
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                return;
            // Index 4 targets page id 3 (movie). Its views are menuIcon8 paired with menuLabel7,
            // so the icon and label numbers differ here and in the default branch.
            case 4:
                menuBinding = this.activity.menuBinding;
                if (menuBinding != null && (imageView9 = menuBinding.menuIcon8) != null) {
                    imageView9.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView12 = menuBinding10.menuLabel7) != null) {
                    textView12.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding3 = this.activity.menuBinding;
                if (menuBinding3 != null && (imageView2 = menuBinding3.menuIcon8) != null) {
                    imageView2.setImageResource(R.drawable.menu_movie_selected);
                }
                Typeface face4 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView13 = menuBinding2.menuLabel7) == null)) {
                    textView13.setTypeface(face4);
                }
                // Example: after the search branch has set -1, a click here sees -1, not 3, so the
                // movie page loads and the id becomes 3.
                if (MainPageActivity.currentPageId != 3) {
                    this.activity.getVitrineViewModel().setCurrentPageNumber(1);
                    this.activity.initializeCategoriesPage();
                    this.activity.Film();
                    MainPageActivity.currentPageId = 3;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.movie;
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), MainPageActivity.currentPageId);
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                return;
            // Search branch: removes any fragment tagged login_fragment_tag, styles the fifth icon
            // and label, ends Account if page 9 was current, and starts SearchActivity unless page
            // -1 is already current.
            case 1:
                // Uses the activity's support fragment manager, the same one the account branch
                // uses for its removals.
                fragmentManager = this.activity.getSupportFragmentManager();
                // findFragmentByTag returns null when no login fragment is attached; both
                // transactions below are then skipped.
                fragment = fragmentManager.findFragmentByTag("login_fragment_tag");
                if (fragment != null) {
                    // commit only schedules the removal, which runs later on the main thread, not
                    // before the lines below.
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
                if (MainPageActivity.currentPageId == 9 && fragment != null) {
                    // When the account page was current, the same fragment is also hidden with an
                    // immediate commit, so it is hidden at once while its removal is still queued.
                    fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
                }
                menuBinding = this.activity.menuBinding;
                // Styling for search runs after the login fragment transactions and before
                // Account.end, and it runs even when search is already the current page.
                if (!(menuBinding == null || (imageView10 = menuBinding.menuIcon5) == null)) {
                    imageView10.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView14 = menuBinding10.menuLabel5) != null) {
                    textView14.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding3 = this.activity.menuBinding;
                if (menuBinding3 != null && (imageView2 = menuBinding3.menuIcon5) != null) {
                    imageView2.setImageResource(R.drawable.menu_search_selected);
                }
                Typeface face5 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView15 = menuBinding2.menuLabel5) == null)) {
                    textView15.setTypeface(face5);
                }
                // Leaving the account page through search ends the Account flow before the search
                // activity opens.
                if (MainPageActivity.currentPageId == 9) {
                    new Account(this.activity).end();
                }
                // Page id -1 marks search. Search is a separate activity, so no fragment is
                // swapped here. While the id stays -1, further clicks do not start a second
                // SearchActivity.
                if (MainPageActivity.currentPageId != -1) {
                    // currentFragmentLog is set to Search in this branch, but no screenView is
                    // reported here.
                    this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
                    MainPageActivity.currentPageId = -1;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.Search;
                    // The menu is disabled only when SearchActivity is actually started.
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                // Search already current: the login-fragment cleanup and styling still run, but no
                // second activity starts.
                return;
            // Every index without its own case lands here, including any value above 7 or below 0,
            // and opens page 6.
            default:
                // Default branch styles menuIcon9 and menuLabel8 with the sound drawable and
                // targets page id 6.
                menuBinding = this.activity.menuBinding;
                if (menuBinding != null && (imageView13 = menuBinding.menuIcon9) != null) {
                    imageView13.setColorFilter(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding10 = this.activity.menuBinding;
                if (menuBinding10 != null && (textView17 = menuBinding10.menuLabel8) != null) {
                    textView17.setTextColor(ContextCompat.getColor(this.activity, R.color.menu_item_focus_color));
                }
                menuBinding3 = this.activity.menuBinding;
                if (menuBinding3 != null && (imageView2 = menuBinding3.menuIcon9) != null) {
                    imageView2.setImageResource(R.drawable.menu_sound_selected);
                }
                Typeface face6 = ResourcesCompat.getFont(this.activity, R.font.menu_selected);
                menuBinding2 = this.activity.menuBinding;
                if (!(menuBinding2 == null || (textView18 = menuBinding2.menuLabel8) == null)) {
                    textView18.setTypeface(face6);
                }
                // Example: from page 4 (series), this branch resets the page number, calls Music,
                // sets the id to 6 and reports sound with 6.
                if (MainPageActivity.currentPageId != 6) {
                    this.activity.getVitrineViewModel().setCurrentPageNumber(1);
                    this.activity.initializeCategoriesPage();
                    this.activity.Music();
                    MainPageActivity.currentPageId = 6;
                    MainPageActivity.currentFragmentLog = MainPageActivity.FragmentLog.sound;
                    Report.INSTANCE.screenView(MainPageActivity.currentFragmentLog.toString(), MainPageActivity.currentPageId);
                    this.activity.disableOtherItemsInMenu();
                    return;
                }
                // Page 6 already current: only the styling is reapplied.
                return;
        }
    }
}
