/*
 * Callback that passes the chosen subtitle entry as a string.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface SelectSubtitle {
    void clickItemToChooseSub(String fileItem);
}
