/*
 * Decides whether login is required: false when there is no PrefManager or the user is authorized;
 * otherwise true if login is forced, or if optional login applies on first login.
 */
package com.galsario.afarinak.tv.utils

object BaseUtils {

    val isLoginRequired: Boolean
        get() {
            val prefManager = PrefManager.get()
            val settings = RemoteConfig.getSettings()

            return if (prefManager != null && !prefManager.isAuthorized) {
                // Comparing with true makes a null setting count as false.
                settings.isForceLogin() == true ||
                        (settings.isFirstOptionalLogin() == true && prefManager.isFirstLogin)
            } else {
                false
            }
        }
}
