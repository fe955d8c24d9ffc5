/*
 * Adjusts the video fragment's logo, control margin and focus when the player controls change
 * visibility. The value follows Android's View constants. 0 (VISIBLE) hides the logo and sets the
 * margin to 100. 8 (GONE) brings the logo back if the content asks for it, sets the margin to 20
 * and moves focus to whichever overlay button is showing. Any other value, such as 4 (INVISIBLE),
 * changes nothing.
 */
package app.network.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.galsario.afarinak.tv.data.models.Content;
import com.galsario.afarinak.tv.databinding.LayoutNextPreviousEpisodeBinding;
import com.galsario.afarinak.tv.databinding.LayoutNextSuggestionContentBinding;
import com.galsario.afarinak.tv.databinding.LayoutSuggestionBinding;
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment;

public final class PlayerVisibilityListener implements StyledPlayerControlView.VisibilityListener {
    public final VideoSupportFragment fragment;

    public PlayerVisibilityListener(VideoSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        VideoSupportFragment videoSupportFragment = fragment;
        // Controls shown: the method returns here, before any focus change.
        if (visibility == 0) {
            ImageView imageView = videoSupportFragment.logoView;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            videoSupportFragment.setControlsMargin(100);
            return;
        }
        VideoSupportFragment.Companion companion = VideoSupportFragment.Companion;
        if (visibility == 8) {
            // The focus checks below run in order, and each match calls requestFocus, so the last
            // call decides. Example: with the overlay and the suggestion box visible and skip
            // credits hidden, focus ends on browseFrameLayout. If skip credits is also visible,
            // the final check moves it to buttonFirst.
            if (videoSupportFragment.isOverlayVisible()) {
                LayoutNextPreviousEpisodeBinding layoutNextPreviousEpisodeBinding = videoSupportFragment.nextPreviousEpisodeBinding;
                if (layoutNextPreviousEpisodeBinding != null) {
                    View layoutFirst = layoutNextPreviousEpisodeBinding.layoutFirst;
                    if (layoutFirst != null) {
                        layoutFirst.requestFocus();
                    }
                }
            }
            if (videoSupportFragment.isOverlayVisible() && videoSupportFragment.isSkipCreditsVisible()) {
                LayoutNextPreviousEpisodeBinding layoutNextPreviousEpisodeBinding_1 = videoSupportFragment.nextPreviousEpisodeBinding;
                if (layoutNextPreviousEpisodeBinding_1 != null) {
                    View buttonFirst = layoutNextPreviousEpisodeBinding_1.buttonFirst;
                    if (buttonFirst != null) {
                        buttonFirst.requestFocus();
                    }
                }
            }
            if (videoSupportFragment.isOverlayVisible() && videoSupportFragment.isNextEpisodeCreditCompletedVisible()) {
                LayoutNextPreviousEpisodeBinding layoutNextPreviousEpisodeBinding_2 = videoSupportFragment.nextPreviousEpisodeBinding;
                if (layoutNextPreviousEpisodeBinding_2 != null) {
                    View buttonSecond = layoutNextPreviousEpisodeBinding_2.buttonSecond;
                    if (buttonSecond != null) {
                        buttonSecond.requestFocus();
                    }
                }
            }
            if (videoSupportFragment.isOverlayVisible() && videoSupportFragment.isSkipCreditsVisible()) {
                LayoutNextPreviousEpisodeBinding layoutNextPreviousEpisodeBinding_4 = videoSupportFragment.nextPreviousEpisodeBinding;
                if (layoutNextPreviousEpisodeBinding_4 != null) {
                    View buttonFirst_2 = layoutNextPreviousEpisodeBinding_4.buttonFirst;
                    if (buttonFirst_2 != null) {
                        buttonFirst_2.requestFocus();
                    }
                }
            }
            if (videoSupportFragment.isOverlayVisible() && videoSupportFragment.isShowSuggestionVisible()) {
                LayoutSuggestionBinding layoutSuggestionBinding = videoSupportFragment.suggestionBinding;
                if (layoutSuggestionBinding != null) {
                    View button = layoutSuggestionBinding.button;
                    if (button != null) {
                        button.requestFocus();
                    }
                }
            }
            if (videoSupportFragment.isOverlayVisible() && videoSupportFragment.isSuggestionBoxVisible()) {
                LayoutNextSuggestionContentBinding layoutNextSuggestionContentBinding = videoSupportFragment.nextSuggestionContentBinding;
                if (layoutNextSuggestionContentBinding != null) {
                    View browseFrameLayout = layoutNextSuggestionContentBinding.browseFrameLayout;
                    if (browseFrameLayout != null) {
                        browseFrameLayout.requestFocus();
                    }
                }
            }
            // The logo comes back only if content exists and getDisplayLogo() is true; otherwise
            // it stays hidden from the VISIBLE case.
            Content content = videoSupportFragment.getContent();
            if (content != null && content.getDisplayLogo()) {
                ImageView imageView_1 = videoSupportFragment.logoView;
                if (imageView_1 != null) {
                    imageView_1.setVisibility(0);
                }
            }
            // A narrower margin than the 100 used while the controls are visible.
            videoSupportFragment.setControlsMargin(20);
            // This check does not test isOverlayVisible, so whenever skip credits is visible,
            // buttonFirst gets the last focus request, even if an overlay check above matched.
            if (videoSupportFragment.isSkipCreditsVisible()) {
                LayoutNextPreviousEpisodeBinding nextPreviousEpisodeBinding = videoSupportFragment.nextPreviousEpisodeBinding;
                if (nextPreviousEpisodeBinding != null) {
                    View buttonFirst = nextPreviousEpisodeBinding.buttonFirst;
                    if (buttonFirst != null) {
                        buttonFirst.requestFocus();
                    }
                }
            }
        }
    }
}
