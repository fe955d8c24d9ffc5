/*
 * Handles the Retrofit reply to a phone-number check on the login screen. handleResponse reports
 * the HTTP code and body, may start the password login, and then hands the response to the
 * DefaultRetrofitCallback base; the remaining overrides are hooks that base may call. onSuccess
 * stores the number and, only for a registered state, fills loginData.userName.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.CheckNumber
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.fragments.LoginFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.Report
import com.galsario.afarinak.tv.utils.UiUtils
import retrofit2.Call
import retrofit2.Response

class LoginNumberCallback(
    val fragment: LoginFragment,
    val username: String
) : DefaultRetrofitCallback<CheckNumber>() {

    override fun always() {
    }

    override fun onFailure(e: Throwable?) {
        fragment.connectionError()
    }

    override fun onInvalidInputData() {
        PopupErrorLoginFragment(R.string.login_error_message).show(fragment.childFragmentManager, null)
    }

    override fun onOtherStatus(response: Response<CheckNumber>) {
    }

    override fun handleResponse(call: Call<CheckNumber>, response: Response<CheckNumber>) {
        Report.enterNumber(response.code(), response.body())
        // The password login starts before super.handleResponse and does not wait for onSuccess,
        // so it runs whenever validatePassword returns true, whatever the response code.
        if (fragment.validatePassword()) {
            Report.screenView("Login_Password", null)
            fragment.loginByServer(username)
        }
        super.handleResponse(call, response)
    }

    override fun onSuccess(data: CheckNumber?) {
        val prefManager = BaseActivity.prefManager
        // The number is saved on every onSuccess before the state is read, so even an unknown
        // state leaves it stored.
        prefManager?.userNumber = username
        when (data?.state) {
            "registered" -> {
                Report.trackEnterNumber(username)
                // Only a registered number fills loginData.userName, which LoginResponseCallback
                // uses to decide whether to report the login. A null or unknown state shows a toast
                // instead.
                fragment.loginData.userName = username
            }
            "not_registered", "unset_password" -> Report.trackEnterNumber(username)
            else -> UiUtils.showToast(R.string.number_state_unknown)
        }
    }
}
