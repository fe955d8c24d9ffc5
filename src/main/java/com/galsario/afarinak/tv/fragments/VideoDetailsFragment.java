/*
 * Builds a TV details screen for one Content item: a top overview row with poster, blurred
 * backdrop and a set of actions, followed by card rows of its parts. onCreate decides the actions
 * and rows from the content's type string. It then either adds part rows directly through
 * addPartsRow or fetches the parent content first. Image loading, action clicks, item clicks and
 * network replies are handed to helper objects that each receive this fragment. addPartsRow also
 * starts a suggestions request while no more than one part row has been added, using rowCount as
 * shared state across calls.
 */
package com.galsario.afarinak.tv.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Row;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.galsario.afarinak.tv.adapters.CardPresenter;
import com.galsario.afarinak.tv.adapters.DetailsDescriptionPresenter;
import com.galsario.afarinak.tv.api.Api;
import com.galsario.afarinak.tv.model.AdData;
import com.galsario.afarinak.tv.model.Content;
import com.galsario.afarinak.tv.popUp.PopupInternetFragment;
import com.galsario.afarinak.tv.utils.CheckInternet;
import com.galsario.afarinak.tv.utils.Report;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import v3.ActionClickListener;

import v4.ContentResponseCallback;
import v4.BlurBackgroundTarget;
import v4.PosterTarget;
import v4.ItemClickListener;

public class VideoDetailsFragment extends DetailsSupportFragment {
    /**
     * The item shown; when null, onCreate builds no adapter, rows or listeners.
     */
    public final Content content;
    /**
     * Passed only to DetailsDescriptionPresenter, so the text panel may come from a different
     * object than the overview row.
     */
    public final Content description;
    /**
     * Top-level rows: the overview row first, then one ListRow per addPartsRow call that had a
     * list.
     */
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Replaced on every addPartsRow call, so it holds only the most recently built row's cards.
     */
    public ArrayObjectAdapter rowAdapter;
    public DetailsSupportFragmentBackgroundController backgroundController;
    public ClassPresenterSelector presenterSelector;
    public AdData adData;
    /**
     * Counts the rows added by addPartsRow; it only grows and gates the suggestions request.
     */
    public int rowCount = 0;

    // The framework's way to recreate the fragment; with null content it builds no rows.
    public VideoDetailsFragment() {
        this(null, null);
    }

    /**
     * Note the argument order: description first, content second.
     */
    public VideoDetailsFragment(Content description, Content content) {
        this.content = content;
        this.description = description;
    }


    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onStart() {
        super.onStart();
        if (content != null) {
            Report.screenView("Content_View", content.getId());
        }
        // The connectivity check runs on every start, so the popup can reappear each time the
        // screen returns to the foreground; requireNonNull throws if the fragment is detached.
        if (!CheckInternet.checkInternetConnection(requireContext())) {
            PopupInternetFragment popupInternetFragment = new PopupInternetFragment();
            popupInternetFragment.show(Objects.requireNonNull(getActivity()).getFragmentManager(), null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backgroundController = new DetailsSupportFragmentBackgroundController(this);
        if (content != null) {


            // Season titles get the fixed prefix once; the check keeps repeated creation from
            // stacking it, and it changes the shared Content object itself.
            if (content.getType().equals("season")) {
                if (!content.getTitle().contains("فصل")) {
                    String temp = "فصل " + content.getTitle();
                    content.setTitle(temp);
                }
            }
            Report.view(content);
            presenterSelector = new ClassPresenterSelector();
            rowsAdapter = new ArrayObjectAdapter(presenterSelector);

            DetailsOverviewRow detailsOverview = new DetailsOverviewRow(content);
            // The poster size is given in dp and converted to pixels, e.g. density 2.0 gives 378
            // by 508.
            int width = Math.round(189 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            int height = Math.round(254 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
            RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;
            // Rounds all four corners with radius 12 and margin 0 before the poster target
            // receives the bitmap.
            MultiTransformation multiTransformation = new MultiTransformation(new RoundedCornersTransformation(12, 0, cornerType));
            Glide.with(this)
                    .load(content.getCoverUrl())
                    .error(2131230916)
                    .placeholder(2131231101)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(new PosterTarget(this, width, height, detailsOverview));

            ArrayObjectAdapter actionsAdapter = new ArrayObjectAdapter();
            Action playTrailer = null;
            Action mySeasonStatus = null;
            // Only the first matching branch adds an action, so a coming-soon item never gets the
            // season action even if it is a season or series. Items with neither the flag, those
            // types nor an audio value get no action 1 or 4.
            if (content.isComingSoon()) {
                String label1 = getResources().getString(2131951667);
                playTrailer = new Action(1, label1);
                actionsAdapter.add(playTrailer);
            } else if ((Objects.equals(content.getType(), "season") || Objects.equals(content.getType(), "series"))) {
                String currentSeasoneName = getResources().getString(2131951915);
                mySeasonStatus = new Action(4, currentSeasoneName, null, ContextCompat.getDrawable(getContext(), 2131230926));
                actionsAdapter.add(mySeasonStatus);
            } else if (content.getVideo() != null && content.getVideo().getAudio() != null) {
                // The audio flag picks one of two labels; the id and icon are the same either way.
                if (content.getVideo().getAudio()) {
                    String label1 = getResources().getString(2131951902);
                    playTrailer = new Action(1, label1, null, ContextCompat.getDrawable(getContext(), 2131231199));
                } else {
                    String label1 = getResources().getString(2131951903);
                    playTrailer = new Action(1, label1, null, ContextCompat.getDrawable(getContext(), 2131231199));
                }
                actionsAdapter.add(playTrailer);
            }
            String label2 = getResources().getString(2131951908);
            // Action 2 is added in every case, after any action from the branches above.
            actionsAdapter.add(new Action(2, label2));
            detailsOverview.setActionsAdapter(actionsAdapter);

            rowsAdapter.add(detailsOverview);

            // Setup details row presenter.
            FullWidthDetailsOverviewRowPresenter rowPresenter = new FullWidthDetailsOverviewRowPresenter(
                    new DetailsDescriptionPresenter(description));
            rowPresenter.setBackgroundColor(ContextCompat.getColor(getActivity(), 2131100482));
            rowPresenter.setActionsBackgroundColor(ContextCompat.getColor(getActivity(), 2131100470));

            // Hook up transition element.
            FullWidthDetailsOverviewSharedElementHelper mHelper = new FullWidthDetailsOverviewSharedElementHelper();
            mHelper.setSharedElementEnterTransition(getActivity(), "hero");
            rowPresenter.setListener(mHelper);
            rowPresenter.setAlignmentMode(2);
            rowPresenter.setParticipatingEntranceTransition(true);

            // Clicks on every action in the overview row go to one listener that gets this
            // fragment; it must tell the actions apart by id (1, 2 or 4).
            rowPresenter.setOnActionClickedListener(new ActionClickListener(7, this));
            // Registered before setAdapter so the first row can be bound when the list is shown.
            presenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);

            setAdapter(rowsAdapter);
            backgroundController.enableParallax();
            // The same cover is loaded a second time, center-cropped and blurred with radius 4,
            // for the parallax background.
            Glide.with(getActivity())
                    .asBitmap()
                    .centerCrop()
                    .error(2131230916)
                    .load(content.getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(4)))
                    .into(new BlurBackgroundTarget(this));


            // A series adds one row per season from that season's parts, and a season adds a row
            // of its own parts. An item instead fetches its parent by id asynchronously. Other
            // types listed here add no row and go straight to the suggestions check.
            if (Objects.equals(content.getType(), "series")) {
                for (Content seasone : content.getParts()) {
                    addPartsRow(seasone.getParts(), seasone.getTitle(), content);
                }
            } else if (Objects.equals(content.getType(), "season")) {
                addPartsRow(content.getParts(), content.getTitle(), content);
            } else if (Objects.equals(content.getType(), "item")) {
                int seasoneId = content.getParent().getId();
                Api.get().getContent(seasoneId).enqueue(new ContentResponseCallback(this, seasoneId, 1));
            }else if(Objects.equals(content.getType(), "content") || Objects.equals(content.getType(), "SHORTVIDEO"))
            {
                addPartsRow(null, null, content);

            }
            setOnItemViewClickedListener(new ItemClickListener(this));
        }
    }

    /**
     * Call after onCreate has created rowsAdapter and presenterSelector. With a null list it adds
     * no row and only checks whether to ask for suggestions.
     */
    public final void addPartsRow(List<Content> contents, String title, Content mcontent) {
        if (contents != null) {
            rowAdapter = new ArrayObjectAdapter(new CardPresenter(getContext()));
            // If an exception is thrown while copying, copying stops, but the row is still added
            // with the cards copied so far.
            try {
                for (int i = 0; i < contents.size(); i++) {
                    rowAdapter.add(contents.get(i));
                }
            } catch (Exception ignored) {
            }
            rowCount++;
            HeaderItem header = null;
            // A header gets the same fixed prefix as season titles unless it already contains it.
            if (title.contains("فصل")) {
                header = new HeaderItem(0, title);
            } else {
                header = new HeaderItem(0, "فصل " + title);
            }
            rowsAdapter.add(new ListRow(header, rowAdapter));
            // Registering again on each call replaces the previous ListRow mapping, since the
            // selector keys presenters by class.
            presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
        }
        // Suggestions are requested only while one row or none has been added. A series with three
        // seasons asks once, on the first call (rowCount 1), and skips the next two (2 and 3). A
        // plain "content" item asks with rowCount 0.
        if (rowCount <= 1) {
            Integer seasonId = null;
            if (mcontent != null) {
                String type = mcontent.getType();
                // Type matching here ignores case and picks the id: own id for content, series or
                // short video, the parent's for a season, the grandparent's for an item. A missing
                // parent leaves it null and skips the request.
                if ("content".equalsIgnoreCase(type) || "series".equalsIgnoreCase(type) || "SHORTVIDEO".equalsIgnoreCase(type)) {
                    seasonId = mcontent.getId();
                } else if ("season".equalsIgnoreCase(type) && mcontent.getParent() != null) {
                    seasonId = mcontent.getParent().getId();
                } else if ("item".equalsIgnoreCase(type) && mcontent.getParent() != null && mcontent.getParent().getParent() != null)
                    seasonId = mcontent.getParent().getParent().getId();

                if (seasonId != null) {
                    int suggestionId = seasonId;
                    // Unboxed to an int before the call; the reply goes to the same callback class
                    // as the parent fetch, with a different last argument.
                    Api.get().getSuggestions(suggestionId, null).enqueue(new ContentResponseCallback(this, suggestionId, 0));
                }
            }
        }
    }

    public void setRow(Row row) {
    }


}
