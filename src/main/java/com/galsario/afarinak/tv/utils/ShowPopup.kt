/*
 * Shows the given dialog under a tag only when the activity is still alive and has no fragment
 * with that tag. It always returns the same listener, which lets callers chain setRetryable onto
 * it.
 */
package com.galsario.afarinak.tv.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object ShowPopup {

    fun showPopupError(
        type: String, errorCode: Int, activity: FragmentActivity,
        tag: String, popupFragment: DialogListener
    ): DialogListener {
        // A finishing or destroyed activity gets no popup, but the listener is still returned for
        // chaining.
        if (activity.isFinishing || activity.isDestroyed)
            return popupFragment
        // Keeps at most one popup per tag: a repeat call returns the listener without showing it
        // again.
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null)
            return popupFragment
        popupFragment.setType(type, errorCode)
        popupFragment.show(activity.supportFragmentManager, tag)
        return popupFragment
    }
}
