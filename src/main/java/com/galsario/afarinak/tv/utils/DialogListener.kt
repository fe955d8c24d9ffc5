/*
 * A base DialogFragment whose retry and type setters do nothing, so subclasses override only the
 * ones they need.
 */
package com.galsario.afarinak.tv.utils

import androidx.fragment.app.DialogFragment

import com.galsario.afarinak.tv.ui.interfaces.Retryable

/**
 * Provide basic Dialog functions
 */
open class DialogListener : DialogFragment() {
    open fun setRetryable(retryable: Retryable?) {}
    open fun setType(type: String?, category: Int) {}
}
