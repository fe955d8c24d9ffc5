/*
 * Handles the slider and player control buttons by branching on action. Actions 0 and 1 move the
 * shared banner slider one page forward or back, wrapping at either end, and 2 seeks the shared
 * player back 10 seconds. Every other action value seeks it forward 10 seconds. Both the slider
 * and the player are read from static fields, and a null player makes the click do nothing.
 */
package app.tv.listeners

import android.view.View

import com.google.android.exoplayer2.Player
import com.smarteist.autoimageslider.SliderView
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment

/**
 * Click handler for the banner slider (next / previous) and the player's
 * 10 second rewind / fast-forward controls, selected by [action].
 */
class ControlClickListener(val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // An empty promotion list skips the move, which keeps the modulo below from
                // dividing by zero.
                if (BannerPresenter.promotionList.size > 0) {

                    // Auto-cycling is paused around the manual jump and resumed after it.
                    BannerPresenter.sliderView?.stopAutoCycle()
                    // Steps forward one page and wraps from the last page to the first. With 5
                    // promotions, position 4 goes to 0.
                    BannerPresenter.sliderView?.setCurrentPagePosition(
                        (BannerPresenter.sliderView!!.getCurrentPagePosition()
                                + 1) % BannerPresenter.promotionList.size
                    )
                    BannerPresenter.sliderView?.startAutoCycle()
                }
            }

            1 -> {
                if (BannerPresenter.promotionList.size > 0) {

                    BannerPresenter.sliderView?.stopAutoCycle()
                    // Steps back one page, wrapping from the first to the last. With 5 promotions,
                    // position 3 goes to 2 and position 0 to 4.
                    BannerPresenter.sliderView?.setCurrentPagePosition(
                        (BannerPresenter.sliderView!!.getCurrentPagePosition()
                                - 1).mod(BannerPresenter.promotionList.size)
                    )
                    BannerPresenter.sliderView?.startAutoCycle()
                }
            }

            2 -> {
                VideoSupportFragment.exoPlayer?.run {
                    // The position is in milliseconds and is not clamped here, so near the start
                    // of the media it can be negative when passed to seekTo.
                    val newPosition = currentPosition - 10_000
                    seekTo(newPosition)
                }
            }

            else -> {
                VideoSupportFragment.exoPlayer?.run {
                    val newPosition = currentPosition + 10_000
                    seekTo(newPosition)
                }
            }
        }
    }
}
