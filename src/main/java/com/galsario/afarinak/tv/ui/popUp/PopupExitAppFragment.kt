/*
 * Asks the user to confirm leaving the app. Cancel dismisses only the dialog, while confirm calls
 * finishAffinity on the host activity. That closes it and the activities below it in the task that
 * share its affinity. A single fade-in and fade-out pair, loaded in each onCreateDialog, is played
 * on either button as it gains or loses focus. The binding lives from onCreateDialog until
 * onDestroyView.
 */
package com.galsario.afarinak.tv.ui.popUp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.PopupExitAppBinding
import com.galsario.afarinak.tv.utils.DialogListener
import com.galsario.afarinak.tv.utils.RemoteConfig

class PopupExitAppFragment() : DialogListener() {

    @JvmField
    var binding: PopupExitAppBinding? = null
    @JvmField
    var outAnimation: Animation? = null
    @JvmField
    var inAnimation: Animation? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        binding = PopupExitAppBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding?.root)
        // These are loaded before the focus listeners are attached, and the listeners read these
        // fields whenever focus changes.
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_in);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.fragment_fade_out);

        binding?.messageText?.text = RemoteConfig.getRemoteString(R.string.closeAppMessage)

        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }

        // Gaining focus plays the fade-in and losing it plays the fade-out, so moving from cancel
        // to confirm runs both.
        binding?.cancelButton?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            view.startAnimation(if (hasFocus) inAnimation else outAnimation)
        }

        binding?.confirmButton?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            view.startAnimation(if (hasFocus) inAnimation else outAnimation)
        }
        binding?.confirmButton?.setOnClickListener {
            // When the fragment has no activity, the click does nothing.
            activity?.finishAffinity()
        }

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.layer_exit_app_quit_btn)
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding
        binding = null
    }

}
