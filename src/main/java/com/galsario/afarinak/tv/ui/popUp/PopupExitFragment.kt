/*
 * Asks the user to confirm logging out of the account. The LogOutListener comes only through the
 * constructor. Confirm calls its userLogOut and cancel dismisses the dialog. The dialog still
 * builds and returns when the listener is null, after the early dismiss call.
 */
package com.galsario.afarinak.tv.ui.popUp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.PopupExitAccountBinding
import com.galsario.afarinak.tv.ui.interfaces.LogOutListener
import com.galsario.afarinak.tv.utils.RemoteConfig

@Suppress("DEPRECATION")
class PopupExitFragment(val listener: LogOutListener? = null) : DialogFragment() {

    var binding: PopupExitAccountBinding? = null
    var logOutListener: LogOutListener? = null


    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One that the system recreated has no listener to log out with, so it closes.
        if (listener == null) dismiss()
        // requireContext throws if the fragment is not attached.
        val builder = AlertDialog.Builder(requireContext())
        binding = PopupExitAccountBinding.inflate(LayoutInflater.from(requireContext()))
        builder.setView(binding?.root)


        binding?.messageText?.text = RemoteConfig.getRemoteString(R.string.exitFromAccount)

        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }

        // The dialog does not dismiss itself here, so any closing after logout is left to
        // userLogOut.
        binding?.confirmButton?.setOnClickListener {
            listener?.userLogOut()
        }

        binding?.confirmButton?.requestFocus()

        val dialog = builder.create()
        // The !! throws if the built dialog has no window.
        dialog.window!!.setBackgroundDrawableResource(R.drawable.popup_exit)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding
        binding = null
    }

}
