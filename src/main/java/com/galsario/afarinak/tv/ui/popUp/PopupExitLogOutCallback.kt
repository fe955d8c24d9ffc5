/*
 * On a successful response with no body, calls userLogOut on the given PopupExitFragment's
 * listener, and does nothing when that listener is null.
 */
package com.galsario.afarinak.tv.ui.popUp

import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback

class PopupExitLogOutCallback(private val fragment: PopupExitFragment):DefaultRetrofitCallback<Void>(){
    override fun onSuccess(response: Void?) {
        fragment.listener?.userLogOut()

    }
}
