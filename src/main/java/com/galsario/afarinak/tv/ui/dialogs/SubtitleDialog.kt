/*
 * Shows a subtitle picker over the video: an automatic entry at the top plus a list of
 * MediaItem.SubtitleConfiguration rows built by AdapterSubtitle. The current choice and the player
 * are shared through static fields on VideoSupportFragment. The adapter is given this dialog,
 * which implements SelectSubtitle, so a pick comes back to clickItemToChooseSub. That method
 * records the choice, updates the player's track selection and closes the dialog. onResume then
 * turns the window into a transparent, undimmed, full-height panel on the end edge.
 */
package com.galsario.afarinak.tv.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.player.ui.ItemClickListener

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.galsario.afarinak.tv.databinding.SubtitleDialogBinding
import com.galsario.afarinak.tv.ui.adapters.AdapterSubtitle
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectSubtitle

class SubtitleDialog(list: List<MediaItem.SubtitleConfiguration> = ArrayList()) : DialogFragment(), SelectSubtitle {
    private lateinit var binding: SubtitleDialogBinding
    var list: List<MediaItem.SubtitleConfiguration> = ArrayList()
    var adapterSubtitle: AdapterSubtitle? = null

    init {
        this.list = list
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SubtitleDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(requireActivity())
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = SubtitleDialogBinding.inflate(inflater, container, false)

        // On API level M and below, the automatic row takes focus and gets a fixed focused
        // background; newer versions use the theme's selectableItemBackground, resolved to a
        // resource id.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            binding.constraintLayout.requestFocus()

            binding.constraintLayout.setBackgroundResource(app.player.R.drawable.bg_focused_btn)

        } else {
            val outValue = TypedValue()
            context?.theme
                ?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.constraintLayout.background =
                ContextCompat.getDrawable(requireContext(), outValue.resourceId)

        }
        val checkBox = binding.checkBox
        val recycler = binding.recyclerView
        val linearLayout = binding.constraintLayout

        checkBox.isChecked = VideoSupportFragment.currentSubtitle == "auto"
        // When the saved choice is "auto", the automatic row is stored as
        // VideoSupportFragment.viewItem and given the focused-item background, marking it as
        // current.
        if (VideoSupportFragment.currentSubtitle == "auto"){
            binding.checkBox.isChecked = true
            VideoSupportFragment.viewItem = linearLayout
            linearLayout.background = ContextCompat.getDrawable(VideoSupportFragment.viewItem!!.context, app.player.R.drawable.bg_focused_item)
        }
        recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // The adapter gets this dialog as its selection callback, so picking a row reaches
        // clickItemToChooseSub.
        adapterSubtitle = AdapterSubtitle(list,requireContext(), this@SubtitleDialog)

        recycler.adapter = adapterSubtitle
        linearLayout.setOnClickListener(
            ItemClickListener(binding,this@SubtitleDialog,2)
        )
        return binding.root
    }

    /**
     * The status is stored unchanged, null included. For example, "fa" sets the preferred text
     * language to "fa", while "auto" sets it to "". Each call also caps video at SD size. With no
     * player, only the choice is saved before dismissing.
     */
    override fun clickItemToChooseSub(status: String?) {
        VideoSupportFragment.currentSubtitle = status
        // "auto" clears the preferred text language
        val language = if (status == "auto") "" else status
        val exoPlayer: Player? = VideoSupportFragment.exoPlayer
        if (exoPlayer != null) {
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSizeSd().setPreferredTextLanguage(language).build()
        }
        dismiss()
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        // From here the dialog exists, which the non-null assertion relies on.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), app.player.R.color.transparent)))
            val param = window.attributes
            // With no dimming and a transparent background, the video stays fully visible behind
            // the panel.
            param.dimAmount = 0.0f
            param.width = WindowManager.LayoutParams.WRAP_CONTENT
            param.height = WindowManager.LayoutParams.MATCH_PARENT
            // Wrap-content width, parent height and END gravity dock the panel to the end side of
            // the screen.
            param.gravity =  Gravity.END
            param.horizontalMargin = 0.0f
            param.verticalMargin = 0.0f
            // The edited attributes are reassigned so the window applies them.
            window.attributes = param
        }
    }

}
