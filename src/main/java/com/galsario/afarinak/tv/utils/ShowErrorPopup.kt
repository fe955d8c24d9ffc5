/*
 * Shows an error popup through ShowPopup and attaches a retry action that reruns the caller's
 * operation. A "network" error always retries. A "service" error retries only when
 * MainPageActivity.currentPageId is not 9. Any other typeOfError shows no popup and attaches
 * nothing.
 */
package com.galsario.afarinak.tv.utils

import androidx.fragment.app.FragmentActivity

import com.galsario.afarinak.tv.ui.activities.MainPageActivity

object ShowErrorPopup {

    @JvmName("setErrorPopup") // the name Java callers (app.tv.listeners) see
    fun setErrorPopup(
        operation: () -> Unit,
        typeOfError: String,
        typeOfPopup: String,
        errorCode: Int,
        activity: FragmentActivity,
        tag: String,
        dialogListener: DialogListener,
    ) {
        if (typeOfError == "network") {
            ShowPopup.showPopupError(
                typeOfPopup,
                errorCode,
                activity,
                tag,
                dialogListener
            ).setRetryable { type, category -> operation() }
        } else if (typeOfError == "service"){
            ShowPopup.showPopupError(
                typeOfPopup,
                errorCode,
                activity,
                tag,
                dialogListener
            ).setRetryable { type, category ->
                // service errors are not retried while the main page shows page 9
                if (MainPageActivity.currentPageId != 9){
                    operation()
                }
            }
        }
    }
}
