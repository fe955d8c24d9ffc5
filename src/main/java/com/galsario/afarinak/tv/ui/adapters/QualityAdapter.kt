/*
 * Lists video formats as check rows labelled by height, for example "720p", so the user can pick a
 * quality. The format list is kept in the companion object, so all instances share the list passed
 * to the most recent constructor. Each bound row compares its label with
 * VideoSupportFragment.currentQuality to decide whether it is checked. It also registers its
 * CheckBox in listQualities, so a click can uncheck every row before ItemClickListener handles the
 * chosen format with the code 2.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tv.listeners.ItemClickListener
import com.google.android.exoplayer2.Format
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.ExoStyledSubSettingsListItemCustomBinding
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectQuality

class QualityAdapter (
    formatList: List<Format>,
    private val context: Context,
    var selectQualityListener: SelectQuality
): RecyclerView.Adapter<QualityAdapter.ViewHolder>() {

    /**
     * Grows by one CheckBox each time a row with a known height is bound, including re-binds of
     * recycled holders, so the same box can appear more than once; unchecking all of them is
     * unaffected by that.
     */
    var listQualities: MutableList<CheckBox> = ArrayList<CheckBox>()

    companion object {
        var formatList: List<Format> = ArrayList<Format>()
        private const val defaultViewType = 0
    }

    init {
        // Overwrites the shared list, so creating another adapter changes what an earlier one
        // reports from getItemCount and binds.
        QualityAdapter.formatList = formatList
    }

    override fun getItemCount(): Int {
        return formatList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(formatList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ExoStyledSubSettingsListItemCustomBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        @JvmField val binding: ExoStyledSubSettingsListItemCustomBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ResourceAsColor")
        fun bind(format: Format) {
            val height = format.height
            // Formats with no known height still count in getItemCount, but their rows show no
            // label, check or click handler.
            if (height != Format.NO_VALUE) {
                val titleView = binding.titleView
                val checkBox = binding.exoCheck
                val layout = binding.contentLayout

                // A height of 1080 gives "1080p", the same string form that is matched against
                // currentQuality.
                titleView.text = "$height" + "p"

                listQualities.add(checkBox)

                checkBox.isChecked =
                    VideoSupportFragment.currentQuality == titleView.text.toString()

                // Only the matching row's background is set here, and only when
                // VideoSupportFragment.viewItem is non-null.
                if (VideoSupportFragment.currentQuality == titleView.text.toString()) {
                    checkBox.isChecked = true
                    VideoSupportFragment.viewItem?.let {
                        layout.background =
                            ContextCompat.getDrawable(it.context, R.drawable.button_bg_selected)
                    }
                }


                val outValue = TypedValue()
                // Resolves the theme's selectableItemBackground to a resource id for the press
                // highlight.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

                // On API levels above N_MR1 the highlight is drawn as itemView's foreground; on
                // older levels the layout is instead made focusable and clickable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    itemView.foreground = ContextCompat.getDrawable(context, outValue.resourceId)
                } else {
                    layout.isFocusable = true
                    layout.isClickable = true
                    layout.isFocusableInTouchMode = true
                }

                itemView.setOnClickListener {
                    // Clearing every registered box first leaves only this row checked.
                    listQualities.forEach { it.isChecked = false }
                    binding.exoCheck.isChecked = true
                    ItemClickListener(format, this, this@QualityAdapter, 2).onClick(it)
                }
            } else {
                // Resets a recycled holder that may earlier have shown a format with a known
                // height.
                binding.titleView.text = ""
                binding.exoCheck.isChecked = false
                itemView.setOnClickListener(null)
            }
        }

    }



}
