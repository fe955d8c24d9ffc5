/*
 * Callback that retries work identified by a type string and a boxed Integer id.
 */
package com.galsario.afarinak.tv.ui.interfaces;

public interface Retryable {
    void retry(String type, Integer id);
}
