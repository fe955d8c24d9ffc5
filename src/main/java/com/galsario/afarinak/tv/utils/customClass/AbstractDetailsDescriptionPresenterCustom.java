/*
 * Binds a custom leanback details layout by letting a subclass fill text through
 * onBindDescription, then hiding an empty title or subtitle and setting top margins so the
 * baselines sit at fixed distances. The ViewHolder looks up the views once and caches dimensions
 * and font metrics from resources. A pre-draw listener shortens the title one line at a time until
 * the subtitle fits inside the view, then removes itself. Attach, detach and a title layout
 * listener all share the holder's preDrawListener field, where null means no listener is
 * registered.
 */
package com.galsario.afarinak.tv.utils.customClass;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.galsario.afarinak.tv.R;

/**
 * Subclasses supply content only through onBindDescription, since the create and bind methods are
 * final.
 */
public class AbstractDetailsDescriptionPresenterCustom extends Presenter {
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the leanback row that owns the parent adds the view
        // itself.
        View view = inflater.inflate(R.layout.lb_details_description_custom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder holder, Object item) {
        // The holder must come from this presenter's onCreateViewHolder, otherwise the cast fails.
        ViewHolder vh = (ViewHolder) holder;

        // Runs before the visibility checks so that subclass-set text decides whether title and
        // subtitle are shown.
        onBindDescription(vh, item);

        // Read after onBindDescription so the visibility check sees the text the subclass just
        // set.
        final TextView title = vh.getTitle();
        boolean hasTitle = !TextUtils.isEmpty(title.getText());
        if (!hasTitle) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            // Pads the title's line spacing so each line occupies vh.lineSpacing; e.g. lineSpacing
            // 40 and lineHeight 32 add 8 to the extra spacing.
            int diff = vh.lineSpacing - title.getLineHeight();
            title.setLineSpacing(title.getLineSpacingExtra() + diff, title.getLineSpacingMultiplier());
            // Restores the line limit captured from the layout, undoing any reduction the pre-draw
            // listener made during an earlier bind of this recycled holder.
            title.setMaxLines(vh.titleMaxLines);
        }
        // The margin is set even when the title is hidden, so it also applies once a later bind
        // makes the title visible.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)title.getLayoutParams();
        mlp.topMargin = vh.titleTopMargin;
        title.setLayoutParams(mlp);

        final TextView subtitle = vh.getSubtitle();
        if (TextUtils.isEmpty(subtitle.getText())) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);

            //noinspection ConstantConditions
            if (!hasTitle) {
                // With no title, the subtitle moves up to the top so no gap is left where the
                // title would be.
                mlp = (ViewGroup.MarginLayoutParams)subtitle.getLayoutParams();
                mlp.topMargin = 0;
                subtitle.setLayoutParams(mlp);
            } else {
                // Places the subtitle's baseline subtitleSpacing below the title's. The ascent is
                // negative, so ascent -20, spacing 50 and descent 6 give a margin of 24.
                int baselineMargin = vh.subtitleFontMetrics.ascent + vh.subtitleSpacing - vh.titleFontMetrics.descent;
                mlp = (ViewGroup.MarginLayoutParams)subtitle.getLayoutParams();
                mlp.topMargin = baselineMargin;
                subtitle.setLayoutParams(mlp);
            }
        }
    }


    /**
     * Called from onBindViewHolder before any visibility or margin logic, so it should only set
     * content on the holder's views.
     */
    public void onBindDescription(ViewHolder holder, Object item) {
        // Default implementation does nothing.
    }

    /**
     * Nothing is released here. The pre-draw listener is removed on detach instead.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder)holder;
        // The null check keeps one pre-draw listener per holder across repeated attaches. Detach
        // removes it and clears the field so the next attach registers again.
        if (vh.preDrawListener == null) {
            vh.preDrawListener = new DescriptionPreDrawListener(vh);
            vh.view.getViewTreeObserver().addOnPreDrawListener(vh.preDrawListener);
        }
        // Registration comes before super, so the listener is in place before the first draw after
        // attach.
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        // Detaching without removing the listener would leave it on the view's tree observer while
        // the holder is recycled.
        ViewHolder vh = (ViewHolder)holder;
        if (vh.preDrawListener != null) {
            vh.view.getViewTreeObserver().removeOnPreDrawListener(vh.preDrawListener);
            vh.preDrawListener = null;
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Holds the view references and the layout numbers computed once per inflated view, so each
     * bind only reads cached values.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView poster;
        public final TextView title;
        public final TextView subtitle;
        public final ExpandableTextView body;
        public final TextView ranking;
        public final ImageView mImageStar;
        public final TextView ageCategory;
        public final ImageView mImageAge;
        public final TextView dubbing;
        public final ImageView logo;

        public final int titleTopMargin;
        public final int subtitleSpacing;
        public final int lineSpacing;
        public final int durationShort;
        public final int durationLong;
        public final int titleMaxLines;

        public final Paint.FontMetricsInt titleFontMetrics;
        public final Paint.FontMetricsInt subtitleFontMetrics;

        /**
         * Shared by attach, detach, DescriptionPreDrawListener and TitleLayoutListener. Each of
         * them checks or clears it so at most one listener is registered through this field.
         */
        public DescriptionPreDrawListener preDrawListener;

        /**
         * The metrics reflect text size and typeface at call time. Later changes to the TextView
         * are not reflected in the stored values.
         */
        public static Paint.FontMetricsInt measureFontMetrics(TextView textView) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textView.getTextSize());
            paint.setTypeface(textView.getTypeface());
            return paint.getFontMetricsInt();
        }

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.lb_details_description_title);
            subtitle = view.findViewById(R.id.lb_details_description_subtitle);
            body = view.findViewById(R.id.lb_details_description_body);
            ranking= view.findViewById(R.id.ranking);
            mImageStar= view.findViewById(R.id.image_star);
            ageCategory= view.findViewById(R.id.tv_age_range);
            mImageAge= view.findViewById(R.id.image_age);
            dubbing= view.findViewById(R.id.tv_video_language);
            // The result is cast to ImageView, while the other lookups rely on type inference from
            // the field type.
            poster=(ImageView) view.findViewById(R.id.poster);
            logo=view.findViewById(R.id.lb_details_description_logo);

            Paint.FontMetricsInt titleMetrics = measureFontMetrics(title);
            // Ascent is negative, so this dimension measures to the title's first baseline rather
            // than to its top edge.
            titleTopMargin = view.getResources().getDimensionPixelSize(R.dimen.lb_details_description_title_baseline) + titleMetrics.ascent;

            subtitleSpacing = view.getResources().getDimensionPixelSize(R.dimen.lb_details_description_under_title_baseline_margin);
            view.getResources().getDimensionPixelSize(R.dimen.lb_details_description_under_subtitle_baseline_margin);
            lineSpacing = view.getResources().getDimensionPixelSize(R.dimen.lb_details_description_title_line_spacing);
            view.getResources().getDimensionPixelSize(R.dimen.lb_details_description_body_line_spacing);

            durationShort= view.getResources().getInteger(R.integer.lb_details_description_body_max_lines);
            durationLong= view.getResources().getInteger(R.integer.lb_details_description_body_min_lines);

            // Captured from the inflated layout before any bind changes it, so it keeps the
            // designed maximum that onBindViewHolder reapplies.
            this.titleMaxLines= title.getMaxLines();
            titleFontMetrics = measureFontMetrics(title);
            subtitleFontMetrics = measureFontMetrics(subtitle);

            // Added once per holder and never removed. Any later change to the title's layout,
            // such as new text, triggers another fitting pass.
            title.addOnLayoutChangeListener(new TitleLayoutListener(this));
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getSubtitle() {
            return subtitle;
        }

        public ExpandableTextView getBody() {
            return body;
        }

        public TextView getRanking() {
            return ranking;
        }

        public TextView getAgeCategory() {
            return ageCategory;
        }

        public TextView getDubbing() {
            return dubbing;
        }

    }

    /**
     * Before a draw, drops one title line at a time while the subtitle is pushed below the view,
     * then removes itself.
     */
    public static final class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private final ViewHolder vh;

        public DescriptionPreDrawListener(ViewHolder vh) {
            this.vh = vh;
        }

        @Override
        public boolean onPreDraw() {
            // The subtitle's top past the view's height means it is pushed out of view. Requiring
            // more than one title line keeps the title at one line at the least and ends the loop.
            if (vh.subtitle.getVisibility() == View.VISIBLE && vh.subtitle.getTop() > vh.view.getHeight()
                    && vh.title.getLineCount() > 1) {
                // Example: a three-line title with an overflowing subtitle becomes two lines. If
                // the subtitle still overflows on the next pass, the title becomes one line and
                // the listener stops.
                vh.title.setMaxLines(vh.title.getLineCount() - 1);
                // Returning false cancels this frame's draw, so the new layout is measured and
                // checked again before anything is shown.
                return false;
            }
            vh.view.getViewTreeObserver().removeOnPreDrawListener(this);
            // Clearing the field lets TitleLayoutListener or the next attach register a fresh
            // listener.
            vh.preDrawListener = null;
            return true;
        }
    }

    /**
     * A new title layout fits the title lines again on the next draw.
     */
    public static final class TitleLayoutListener implements View.OnLayoutChangeListener {
        private final ViewHolder vh;

        public TitleLayoutListener(ViewHolder vh) {
            this.vh = vh;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // While a fitting pass is running, the layout changes caused by setMaxLines find the
            // field non-null, so no second listener is stacked.
            if (vh.preDrawListener == null) {
                vh.preDrawListener = new DescriptionPreDrawListener(vh);
                vh.view.getViewTreeObserver().addOnPreDrawListener(vh.preDrawListener);
            }
        }
    }

}
