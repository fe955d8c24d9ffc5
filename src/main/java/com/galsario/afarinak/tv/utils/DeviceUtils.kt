/*
 * A single check of the device kind, read from the UI mode manager's current mode type.
 */
package com.galsario.afarinak.tv.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    /** True on a TV, as the system's UI mode says. */
    fun isAndroidTV(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Any other mode type, such as normal or car, gives false.
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
