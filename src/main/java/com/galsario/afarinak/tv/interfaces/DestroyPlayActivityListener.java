/*
 * Single-method callback interface whose implementers define what FinishAndStartPlayActivity does.
 */
package com.galsario.afarinak.tv.interfaces;

public interface DestroyPlayActivityListener {
    void FinishAndStartPlayActivity();
}
