/*
 * Shows a side-panel dialog for choosing the player's audio language, backed by state shared
 * through VideoSupportFragment's companion fields. The view highlights the "auto" row when the
 * stored language is "auto" and lists VideoSupportFragment.languageList through AdapterLanguage.
 * The adapter and the auto row both route picks to clickItemToChooseLan, which stores the choice,
 * updates the ExoPlayer track selection and closes the dialog. onResume then restyles the window.
 */
package com.galsario.afarinak.tv.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.LanguageDialogBinding
import com.galsario.afarinak.tv.ui.adapters.AdapterLanguage
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectLanguage

class LanguageDialog(private val formats: MutableList<Format?> = ArrayList()) :
    DialogFragment(), SelectLanguage {

    private lateinit var binding: LanguageDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = LanguageDialogBinding.inflate(LayoutInflater.from(context))

        val d = Dialog(requireActivity())

        d.setContentView(binding.root)

        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated again here, so everything below and the returned root work on this inflation,
        // not the one set as content in onCreateDialog.
        binding = LanguageDialogBinding.inflate(inflater, container, false)


        // Older devices get a fixed focus background; newer ones use the theme's ripple
        binding.contentLayout.apply {
            val sdk = Build.VERSION.SDK_INT
            if (sdk <= Build.VERSION_CODES.M) {
                requestFocus()
                setBackgroundResource(R.drawable.bg_item_setting)
            } else {
                val outValue = TypedValue()
                this@LanguageDialog.context?.theme?.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue, true
                )
                background = ContextCompat.getDrawable(requireContext(), outValue.resourceId)
            }
        }

        val switch = binding.checkBox
        val rv = binding.recyclerView
        val f = binding.contentLayout




        // The switch mirrors the stored choice, so reopening after picking "auto" shows it
        // checked.
        switch.isChecked = VideoSupportFragment.currentLanguage == "auto"

        if (VideoSupportFragment.currentLanguage == "auto") {
            // The auto row is kept as the shared viewItem and given the selected shape, marking it
            // as the active choice.
            VideoSupportFragment.viewItem = f
            f.background = VideoSupportFragment.viewItem?.context?.let {
                ContextCompat.getDrawable(it, R.drawable.language_shape)
            }
        }

        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Passing this as the SelectLanguage callback sends row taps to clickItemToChooseLan.
        rv.adapter = AdapterLanguage(VideoSupportFragment.languageList, requireContext(), this)

        f.setOnClickListener {
            switch.isChecked = true
            clickItemToChooseLan("auto")
        }


        return binding.root
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.seet_dialog_color)))
            val attributes = attributes
            // A zero dim amount leaves the video behind the panel at full brightness.
            attributes.dimAmount = 0f
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // With wrap width, full height and END gravity, the dialog sits as a full-height strip
            // along the trailing edge.
            attributes.gravity = Gravity.END
            attributes.horizontalMargin = 0f
            attributes.verticalMargin = 0f
            setAttributes(attributes)
        }
    }

    override fun clickItemToChooseLan(status: String?) {

        // The raw status is stored before mapping, so "auto" itself is remembered rather than
        // "fa".
        VideoSupportFragment.currentLanguage = status

        // "auto" falls back to Persian audio
        val audioLanguage = if (status == "auto") "fa"
        else status

        // buildUpon copies the current parameters, so only the SD video cap and the preferred
        // audio language change, for example "auto" becomes "fa".
        VideoSupportFragment.exoPlayer?.trackSelectionParameters =
            VideoSupportFragment.exoPlayer?.trackSelectionParameters?.buildUpon()?.setMaxVideoSizeSd()
                ?.setPreferredAudioLanguage(audioLanguage)?.build()!!

        dismiss()
    }


}
