/*
 * Wraps one fragment as a no-argument producer, for APIs that take a () -> Fragment.
 */
package com.galsario.afarinak.tv.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call.
 */
class VideoSupportFragmentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment;
    }
}
