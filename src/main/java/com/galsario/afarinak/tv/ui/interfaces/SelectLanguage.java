/*
 * Callback that passes the chosen language entry as a string.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface SelectLanguage {
    void clickItemToChooseLan(String fileItem);
}
