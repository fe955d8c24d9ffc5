// Stand-in for com.smarteist:autoimageslider (not on Maven Central): IndicatorAnimationType, the
// constant the banner calls.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** How the page indicator moves from one dot to the next. */
public enum IndicatorAnimationType {
    /**
     * Only WORM exists here; the library's enum offers several other indicator animations.
     */
    WORM
}
