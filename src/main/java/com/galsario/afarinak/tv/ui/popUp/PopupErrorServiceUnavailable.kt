/*
 * Builds the alert dialog for an unavailable service: the message comes from remote config, and
 * the layout supplies the rest. One focused button hands the stored type, category and retry to
 * its listener. The binding lives from onCreateDialog to onDestroyView, and onResume sizes and
 * centres the window on each return. A caller sets the type and the retry before the button is
 * pressed, because the setters do nothing but store them.
 */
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
import com.galsario.afarinak.tv.databinding.PopupErrorServiceUnavailableBinding
import com.galsario.afarinak.tv.ui.interfaces.Retryable
import com.galsario.afarinak.tv.utils.DialogListener
import com.galsario.afarinak.tv.utils.RemoteConfig

/**
 * Dialog for a service that is unavailable (HTTP 503); the title comes from the layout. Its
 * button runs the Retryable and closes the dialog.
 */
class PopupErrorServiceUnavailable : DialogListener() {
    /**
     * Non-null only between onCreateDialog and onDestroyView.
     */
    var binding: PopupErrorServiceUnavailableBinding? = null
    @JvmField
    var type: String? = null
    @JvmField
    var retryable: Retryable? = null
    @JvmField
    var category: Int = 0

    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(context)
        binding = PopupErrorServiceUnavailableBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding?.root)

        // The message text comes from remote config, so it can differ from any text in the layout.
        binding?.messageText?.text = RemoteConfig.getRemoteString(R.string.serviceUnavailableMessage)

        // The button takes focus first so a D-pad select triggers the retry.
        binding?.button?.requestFocus()
        // The button runs the retry given by setRetryable, if any, with this popup's type and
        // category, and then closes the popup.
        binding?.button?.setOnClickListener(MultiActionClickListener(this, 4))

        val dialog = builder.create()
        // The popup_alert drawable takes the place of the dialog window's default background.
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
        // A dim amount of 0 leaves the screen behind the popup at full brightness.
        params.dimAmount = 0f
        // Wrapping both dimensions makes the window as large as its layout rather than the
        // dialog's default width.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER // Center position
        // The attributes are assigned back because editing the returned copy alone does not update
        // the window.
        window.attributes = params
    }

    override fun setRetryable(retryable: Retryable?) {
        this.retryable = retryable
    }

    /**
     * Both values are stored unchanged; until this is called the type is null and the category is
     * 0.
     */
    override fun setType(type: String?, category: Int) {
        this.type = type
        this.category = category
    }
}
