/*
 * Builds a buttonless alert dialog whose one text line is the remote-config string for the
 * resource id given to the constructor. onResume sizes and centres the window on every resume.
 */
package com.galsario.afarinak.tv.ui.popUp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.PopupErrorLoginBinding
import com.galsario.afarinak.tv.utils.DialogListener
import com.galsario.afarinak.tv.utils.RemoteConfig

/**
 * Login error dialog showing the string whose resource id it is given (wrong number or password,
 * no connection). It has no button; back closes it.
 */
class PopupErrorLoginFragment(private val messageId: Int) : DialogListener() {
    /**
     * Set in onCreateDialog and set back to null in onDestroyView, so it is null while no view
     * exists.
     */
    var binding: PopupErrorLoginBinding? = null

    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(context)
        binding = PopupErrorLoginBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding?.root)

        // The message is read through remote config by its resource id.
        binding?.messageText?.text = RemoteConfig.getRemoteString(messageId)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.popup_alert)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding
        binding = null
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        // Returns without changes when there is no dialog window.
        val window = dialog?.window ?: return
        val params = window.attributes
        // A dim amount of 0 keeps the screen behind the popup at full brightness.
        params.dimAmount = 0f
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER // Center position
        // Assigning the attributes back is what makes the window apply the changed values.
        window.attributes = params
    }
}
