package com.galsario.afarinak.tv.ui.popUp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.tv.listeners.MultiActionClickListener
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.PopupInternetBinding
import com.galsario.afarinak.tv.ui.interfaces.Retryable
import com.galsario.afarinak.tv.utils.DialogListener
import com.galsario.afarinak.tv.utils.RemoteConfig

/**
 * Dialog for internet errors. Pressing the button runs the Retryable with the type and category
 * that setType stored, and closes the dialog.
 */
@Suppress("DEPRECATION")
class PopupInternetFragment : DialogListener() {
    var binding: PopupInternetBinding? = null
    @JvmField
    var type: String? = null
    @JvmField
    var category: Int = 0

    @JvmField
    var retryable: Retryable? = null
    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(context)
         binding = PopupInternetBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding?.root)

        // The message text is read from remote config rather than the layout.
        binding?.messageText?.text = RemoteConfig.getRemoteString(R.string.alertMessageInternetError)

        // The button takes focus first so a D-pad select triggers the retry.
        binding?.button?.requestFocus()
        // The button runs the retry given by setRetryable, if any, with this popup's type and
        // category, and then closes the popup.
        binding?.button?.setOnClickListener(MultiActionClickListener(this, 6))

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
        params.dimAmount = 0f
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER // Center position
        // The window only picks up the new size, gravity and zero dim when the attributes are
        // assigned back.
        window.attributes = params

    }

    override fun setRetryable(retryable: Retryable?) {
        this.retryable = retryable
    }

    override fun setType(type: String?, category: Int) {
        this.type = type
        this.category = category
    }
}
