/*
 * Creates and binds the poster cards of a leanback row. Each card is a CardImageView laid out
 * right to left, focusable, with click and key listeners and the unfocused border; each bind shows
 * the Content's title and, when it has a cover URL, loads the cover with Glide at 120x170 dp.
 * Unbinding clears the main and badge images.
 */
package com.galsario.afarinak.tv.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.customClass.ImageCardViewCustom;
import com.galsario.afarinak.tv.model.Content;

import components.CardClickListener;
import components.CardImageView;
import components.CardKeyListener;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageCardView.
 */
public class CardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardViewCustom cardView = null;

        ContextCompat.getColor(parent.getContext(), R.color.selected_background);

        ContextCompat.getColor(parent.getContext(), R.color.default_background);

        ContextCompat.getDrawable(parent.getContext(), R.drawable.ic_no_cover_140_140);

        cardView = new CardImageView(parent.getContext());
        cardView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        cardView.setOnClickListener(new CardClickListener());
        cardView.setOnKeyListener(new CardKeyListener());
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        updateCardBackgroundColor(cardView, false);

        return new ViewHolder(cardView);
    }

    public CardPresenter(Context context) {
    }

    /**
     * Padding is 6 raw pixels, not dp. The chosen drawable, border_focus when selected and border
     * otherwise, is applied to both the card and its info area.
     */
    public static void updateCardBackgroundColor(ImageCardViewCustom view, boolean selected) {

        view.setPadding(6, 6, 6, 6);
        int color = selected ? R.drawable.border_focus : R.drawable.border;

        view.setBackground(ContextCompat.getDrawable(view.getContext(), color));
        view.setInfoAreaBackground(ContextCompat.getDrawable(view.getContext(), color));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Items in this row must be Content, or the cast throws ClassCastException.
        Content content = (Content) item;
        ImageCardViewCustom cardView = (ImageCardViewCustom) viewHolder.view;
        // The dp sizes are scaled by density and truncated: at density 1.5, 120x170 dp gives
        // 180x255 px.
        float scale = cardView.getResources().getDisplayMetrics().density;
        int mainImageWidth = (int) (120 * scale);
        int mainImageHeight = (int) (170 * scale);

        cardView.setTitleText(content.getTitle());
        // With no cover URL, the image is not set.
        if (content.getCoverUrl() != null) {

            // Glide shows the no-cover drawable while loading and on failure, and centerCrop fills
            // the dimensions set here.
            cardView.setMainImageDimensions(mainImageWidth, mainImageHeight);

            Glide.with(viewHolder.view.getContext())
                    .load(content.getCoverUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_no_cover_140_140)
                    .error(R.drawable.ic_no_cover_140_140)
                    .into(cardView.getMainImageView());

        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardViewCustom cardView = (ImageCardViewCustom) viewHolder.view;
        // Clear the images of the unbound card.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }


}
