/*
 * Callback that passes a chosen quality's item string and its ExoPlayer Format.
 */
package com.galsario.afarinak.tv.ui.interfaces;

import com.google.android.exoplayer2.Format;

public interface SelectQuality {
    void clickItemToChoiceQuality(String itemNumber,Format format);
}
