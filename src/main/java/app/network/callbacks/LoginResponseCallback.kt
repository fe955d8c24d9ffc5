/*
 * Handles the Retrofit answer to the login request made from LoginFragment. Every response is
 * first reported for a known user name and then passed on to the base handling through
 * super.handleResponse. A success stores the token. Once the stored preferences count as
 * authorized, it swaps the profile screen into the activity.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.LoginData
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.fragments.LoginFragment
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.Report
import retrofit2.Call
import retrofit2.Response

class LoginResponseCallback(
    val fragment: LoginFragment
) : DefaultRetrofitCallback<LoginData>() {

    override fun always() {
    }

    override fun onInvalidInputData() {
        // Invalid input shows the login error message in the fragment's own child fragment
        // manager, without a tag.
        PopupErrorLoginFragment(R.string.login_error_message).show(fragment.childFragmentManager, null)
    }

    override fun handleResponse(call: Call<LoginData>, response: Response<LoginData>) {
        val userName = fragment.loginData.userName
        // The login is reported and device info sent only when a user name was set earlier, by
        // LoginNumberCallback for a registered number.
        if (userName != null) {
            // The HTTP status is reported together with the user name, whether the login succeeded
            // or not.
            Report.login(userName, response.code())
            Application.get()?.sendDeviceInfo()
        }
        // super runs after the report and the device-info request, so whatever the base handling
        // does comes after both.
        super.handleResponse(call, response)
    }

    override fun onSuccess(data: LoginData?) {
        val prefManager = BaseActivity.prefManager
        // A null body stores a null token.
        prefManager?.token = data?.token
        val prefManager1 = BaseActivity.prefManager
        // Preferences are read again after the token is written, so the authorization check sees
        // the new token.
        if (prefManager1 != null && prefManager1.isAuthorized) {
            val profileFragment = ProfileFragment()
            // commitNowAllowingStateLoss makes the swap happen at once, even after the activity
            // saved its state. A fragment no longer attached to an activity skips the swap through
            // the null checks.
            fragment.activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.fragment_profile, profileFragment, "profileFragmentTag")
                ?.commitNowAllowingStateLoss()
        }
    }
}
