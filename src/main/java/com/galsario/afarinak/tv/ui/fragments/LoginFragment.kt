/*
 * Runs the login screen. It reads the phone number and password from the view binding, checks the
 * password length, and sends both through ApiProvider, with the response going to
 * LoginResponseCallback. onCreateView connects the shared AccountViewModel, the checkbox, the
 * login button and a password watcher to helper listeners that receive this fragment. Every view
 * access goes through the nullable binding, so calls made after onDestroyView change nothing.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.network.callbacks.FragmentKeyListener
import app.network.callbacks.LoginCheckedChangeListener
import app.network.callbacks.LoginErrorPopupCoroutine
import app.network.callbacks.LoginFunctionDispatcher
import app.network.callbacks.LoginResponseCallback
import app.tv.listeners.MultiActionClickListener
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.LoginData
import com.galsario.afarinak.tv.databinding.FragmentLoginBinding
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.viewModel.AccountViewModel
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    @JvmField
    var binding: FragmentLoginBinding? = null
    var loginData: LoginData = LoginData()

    /**
     * Sends the given number with the current password text; if login() returns no call, nothing
     * is enqueued and no callback runs.
     */
    fun loginByServer(phoneNumber: String) {
        val service = ApiProvider.get()
        val call = service.login(phoneNumber, binding?.passwordInput?.text.toString())
        call?.enqueue(LoginResponseCallback(this))
    }

    // Accepts passwords of 4 to 15 characters and shows an error otherwise.
    fun validatePassword(): Boolean {
        val password: String = binding?.passwordInput?.text.toString()
        // An empty password shows its message and takes the focus; it returns false.
        if (password.length == 0) {
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.subtitleText?.text = RemoteConfig.getRemoteString(R.string.password_empty)
            binding?.passwordInput?.requestFocus()
        } else if (password.length >= 4 && password.length <= 15) {
            binding?.subtitleText?.visibility = View.INVISIBLE
            return true
        } else {
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.subtitleText?.text = RemoteConfig.getRemoteString(R.string.password_not_valid)
            // Only this branch sets the error colour; the empty branch keeps whatever colour the
            // subtitle already has.
            binding?.subtitleText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_textColor))
            binding?.passwordInput?.requestFocus()
        }
        return false
    }

    // Ten-digit numbers get the leading zero they are missing.
    fun getPhoneNumber(): String {
        val phoneNumber: String = binding?.usernameInput?.text.toString()
        // For example "1234567890" becomes "01234567890", while "0123456789" or an 11-digit input
        // is returned unchanged.
        if (phoneNumber.length != 10 || phoneNumber.startsWith("0")) return phoneNumber
        return "0$phoneNumber"
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Scoped to the activity, so fragments of the same activity share this AccountViewModel
        // instance.
        val accountViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        // LiveData delivers values only once the view lifecycle is started, so the dispatcher runs
        // after the binding below is set.
        accountViewModel.isLoginPageVisible().observe(viewLifecycleOwner, Observer(LoginFunctionDispatcher(this, 0)))
        Report.screenView("Login", null)
        binding = FragmentLoginBinding.inflate(LayoutInflater.from(context))
        binding?.rememberCheckBox?.setOnCheckedChangeListener(LoginCheckedChangeListener(this, 0))
        binding?.loginButton?.setOnKeyListener(FragmentKeyListener(this, 0))
        binding?.loginButton?.setOnClickListener(MultiActionClickListener(this, 1))
        binding?.passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // Any non-empty text shows the subtitle with the username_hint string in the error
                // colour, and clearing the field hides it again.
                if (charSequence.toString() != "") {
                    binding?.subtitleText?.visibility = View.VISIBLE
                    binding?.subtitleText?.text = RemoteConfig.getRemoteString(R.string.username_hint)
                    activity?.let {
                        binding?.subtitleText?.setTextColor(ContextCompat.getColor(it, R.color.error_textColor))
                    }
                    return
                }
                binding?.subtitleText?.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }
        })
        return binding?.root
    }

    /**
     * This needs an existing view, because viewLifecycleOwner throws when there is none; the
     * launched coroutine is cancelled when the view is destroyed.
     */
    fun connectionError() {
        viewLifecycleOwner.lifecycleScope.launch(block = LoginErrorPopupCoroutine(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views once they are destroyed, which turns later binding calls into no-ops.
        this.binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("StaticFieldLeak")
    companion object
}
