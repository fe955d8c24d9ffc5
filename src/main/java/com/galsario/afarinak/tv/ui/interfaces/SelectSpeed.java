/*
 * Callback that passes a speed selection as a boxed Float value.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface SelectSpeed {
    void clickItemToChooseSpeed(Float fileItem);
}
