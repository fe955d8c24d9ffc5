/*
 * Shows a list of playback speeds docked at the end edge of the screen and applies the chosen one
 * to the shared player. The speeds default to VideoSupportFragment.playbackSpeeds and feed an
 * AdapterSpeed that reports back through the SelectSpeed callback. That callback stores the speed,
 * sets it on ExoPlayer at normal pitch and dismisses.
 */
package com.galsario.afarinak.tv.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.PlaybackParameters
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.SpeedDialogBinding
import com.galsario.afarinak.tv.ui.adapters.AdapterSpeed
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectSpeed

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor. A
 * dialog recreated that way by the fragment manager gets the default speeds rather than a custom
 * list.
 */
class SpeedDialog(list: List<Float> = VideoSupportFragment.playbackSpeeds) : DialogFragment(), SelectSpeed {

    private lateinit var binding: SpeedDialogBinding

    var list: List<Float> = mutableListOf()

    init {
        this.list = list
    }

    /**
     * item must be non-null and the player must exist, or the non-null assertions throw.
     * PlaybackParameters(item, 1F) changes speed only, so 1.5 plays 1.5 times faster at unchanged
     * pitch.
     */
    override fun clickItemToChooseSpeed(item: Float?) {
        VideoSupportFragment.currentSpeed = item!!

        val param = PlaybackParameters(item, 1F)
        VideoSupportFragment.exoPlayer!!.playbackParameters = param
        dismiss()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SpeedDialogBinding.inflate(LayoutInflater.from(context))
       val dialog = Dialog(requireActivity())
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This second binding replaces the one from onCreateDialog, and its root is the view the
        // dialog shows.
        binding = SpeedDialogBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        val context: Context = requireContext()
        val adapter = AdapterSpeed(list, context, this)
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        // Same window styling as QualityDialog; this assumes a dialog exists whenever the fragment
        // resumes.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.nero)))
            val params = window.attributes
            params.dimAmount = 0f
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.END
            params.horizontalMargin = 0F
            params.verticalMargin = 0F
            window.attributes = params
        }
    }
}
