/*
 * Drives the profile screen. onCreateView inflates the binding, subscribes to two AccountViewModel
 * events and requests the user profile, and every onResume fetches the charge again. A charge
 * response is stored in PrefManager. For an authorized user it then picks showChargeState for an
 * expired charge and loadPremiumBox otherwise, and these two swap headerLayout and detailsLayout.
 * A failed charge fetch hands a retry to the view model, and userLogOut clears the token and
 * restarts MainPageActivity.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.network.callbacks.FragmentKeyListener
import app.network.callbacks.FunctionObserver
import app.network.callbacks.ProfileCallbackDispatcher
import app.network.callbacks.ProfileClickListener
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Charge
import com.galsario.afarinak.tv.data.models.UserProfile
import com.galsario.afarinak.tv.databinding.FragmentProfileBinding
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.interfaces.LogOutListener
import com.galsario.afarinak.tv.ui.viewModel.AccountViewModel
import com.galsario.afarinak.tv.utils.DefaultRetrofitCallback
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import retrofit2.Call
import retrofit2.Response

public class ProfileFragment : Fragment(), LogOutListener {
    @JvmField
    var binding: FragmentProfileBinding? = null
    private lateinit var accountViewModel: AccountViewModel
    val errorPopupTag = "error_popup"

    private fun loadData() {
        // Only a non-null profile reaches setData; other outcomes are left to
        // DefaultRetrofitCallback.
        ApiProvider.get().getProfile().enqueue(object : DefaultRetrofitCallback<UserProfile>() {
            override fun onSuccess(userProfile: UserProfile?) {
                if (userProfile != null) {
                    setData(userProfile)
                }
            }
        })
    }

    private fun fetchChargeData() {
        val fragmentActivity = getActivity()
        // The progress bar and footer are changed only inside MainPageActivity, and the response
        // handler restores them under the same check.
        if (fragmentActivity is MainPageActivity) {
            fragmentActivity.showCenterProgressBar(true)
            binding?.footerLayout?.visibility = View.INVISIBLE
        }
        val charge: Call<Charge>? = ApiProvider.get().getCharge()
        if (charge != null) {
            charge.enqueue(object : DefaultRetrofitCallback<Charge>() {
                override fun handleResponse(call: Call<Charge>, response: Response<Charge>) {
                    // The response can arrive after the fragment is detached or its view is
                    // destroyed, and in that case nothing is updated.
                    if (isAdded && view != null && fragmentActivity is MainPageActivity) {
                        fragmentActivity.showCenterProgressBar(false)
                        fragmentActivity.showBottomProgressBar(false)
                        binding?.footerLayout?.visibility = View.VISIBLE
                        // The body is stored even when null; then isExpired == true is false, so
                        // loadPremiumBox runs and shows detailsLayout without filling its texts.
                        PrefManager.get()?.apply { this.charge = response.body() }
                        PrefManager.get()?.apply {
                            if (isAuthorized) {
                                Report.screenView("Profile", null)
                                if (PrefManager.get()?.charge?.isExpired == true) {
                                    showChargeState()
                                } else {
                                    loadPremiumBox()
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Charge>, t: Throwable) {
                    if (!isAdded) {
                        return
                    }
                    // The retry passed to the view model restarts the whole fetch, including
                    // showing the progress bar.
                    accountViewModel.onNetworkError { fetchChargeData() }
                }
            })
        }
    }

    fun showChargeState() {
        // Hides the details and avatar and shows the header; the texts change only for an expired
        // charge, but the click listener is installed in every case.
        if (binding?.detailsLayout?.visibility == View.VISIBLE) {
            binding?.detailsLayout?.visibility = View.GONE
        }
        if (binding?.avatarLayout?.visibility == View.VISIBLE) {
            binding?.avatarLayout?.visibility = View.GONE
        }
        binding?.headerLayout?.visibility = View.VISIBLE
        if (PrefManager.get()?.charge != null) {
            PrefManager.get()?.apply {
                if (charge?.isExpired == true) {
                    binding?.nameText?.text = PrefManager.get()?.charge?.description
                    binding?.editButton?.text = RemoteConfig.getRemoteString(R.string.buy_plan)
                }
            }
        }
        binding?.editButton?.setOnClickListener(ProfileClickListener(this, 1))
    }

    /** Closes the panel that ProfileClickListener type 1 opened and shows the info panel again. */
    fun closeChargePanel() {
        binding?.chargeLayout?.visibility = View.GONE
        binding?.infoLayout?.visibility = View.VISIBLE
    }

    private fun loadPremiumBox() {
        // Mirrors showChargeState: the header is hidden, the details are shown, and the texts are
        // filled only when isExpired is exactly false.
        if (binding?.headerLayout?.visibility == View.VISIBLE) {
            binding?.headerLayout?.visibility = View.GONE
        }
        binding?.detailsLayout?.visibility = View.VISIBLE
        if (PrefManager.get()?.charge != null) {
            PrefManager.get()?.apply {
                if (charge?.isExpired == false) {
                    binding?.bioText?.text = RemoteConfig.getRemoteString(R.string.daysLeftString)
                    binding?.logoutButton?.text = RemoteConfig.getRemoteString(R.string.extend_service)
                    binding?.emailText?.text = PrefManager.get()?.charge?.description
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun setData(userProfile: UserProfile?) {
        // Skips the update once the fragment is no longer added; the shown number comes from
        // PrefManager, not from the profile.
        synchronized(this) {
            if (!isAdded) {
                return
            }
            binding?.statusText?.text = PrefManager.get()?.userNumber
        }
    }

    @SuppressLint("MissingInflatedId", "NewApi")
    public override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, s: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(LayoutInflater.from(context))
        accountViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        // Both observers are tied to the view lifecycle, and each event gets its own dispatcher,
        // told apart by 0 and 1.
        accountViewModel.isProfilePageVisible()
            .observe(viewLifecycleOwner, FunctionObserver(0, ProfileCallbackDispatcher(this, 0)))
        binding?.infoLayout?.setOnClickListener(ProfileClickListener(this, 0))
        // Runs on every view creation, so coming back to this fragment requests the profile again.
        loadData()
        binding?.infoLayout?.setOnKeyListener(FragmentKeyListener(this, 1))
        accountViewModel.errorEvent
            .observe(viewLifecycleOwner, FunctionObserver(0, ProfileCallbackDispatcher(this, 1)))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume refreshes the stored charge and the panel shown.
        fetchChargeData()
    }

    @SuppressLint("NewApi")
    public override fun userLogOut() {
        // The token is cleared before the device info is sent and the main page is started.
        PrefManager.get()?.token = null
        Application.get()?.sendDeviceInfo()
        val intent = Intent(activity, MainPageActivity::class.java)
        activity?.startActivity(intent)
        activity?.supportFragmentManager?.let {
            // Removes this fragment at once, even if the activity state has already been saved.
            it.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
        }
    }
}
