/*
 * Shows a list of ExoPlayer track Formats as check-box rows and marks the row whose language
 * equals VideoSupportFragment.currentLanguage. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the Format at that position to ViewHolder.bind, which sets the title,
 * checked state, highlight and click handling. Each bound check box is collected so that a click
 * can clear them all before checking its own. The click then hands the Format to
 * ItemClickListener. Selection state is shared with VideoSupportFragment through its static
 * currentLanguage and viewItem fields.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tv.listeners.ItemClickListener
import com.google.android.exoplayer2.Format
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.ExoStyledSubSettingsListItemCustomBinding
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectLanguage

class AdapterLanguage(
    private val list: List<Format>,
    private val context: Context,
    val setLanguage: SelectLanguage
) : RecyclerView.Adapter<AdapterLanguage.ViewHolder>() {

    /**
     * Check boxes of bound rows. A box is added on every bind, so a recycled row can appear more
     * than once; the click handler only sets entries to false, so repeats have no other effect.
     */
    private val listLanguage: MutableList<CompoundButton> = arrayListOf()


    inner class ViewHolder(@JvmField val binding: ExoStyledSubSettingsListItemCustomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(format: Format) {

            // The title shows the track id, while matching below uses format.language.
            binding.titleView.text = format.id
            listLanguage.add(binding.exoCheck)
            // Kotlin == on nullable Strings is null-safe, so a Format with no language is checked
            // when currentLanguage is also null.
            binding.exoCheck.isChecked = VideoSupportFragment.currentLanguage == format.language
            if (VideoSupportFragment.currentLanguage == format.language) {
                binding.exoCheck.isChecked = true
                // A local copy lets the null check smart-cast. The highlight drawable is loaded
                // with viewItem's context, not the adapter's.
                val viewItem = VideoSupportFragment.viewItem
                if (viewItem != null) {
                    binding.contentLayout.background = ContextCompat.getDrawable(
                        viewItem.context,
                        R.drawable.recycler_selected_item_background
                    )
                }
            }
            val outValue = TypedValue()
            // With resolveRefs true, outValue.resourceId holds the drawable id of the theme's
            // selectable background.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )

            // On API levels above 25 the ripple becomes the row's foreground; on 25 and below, the
            // content layout is made focusable and clickable instead.
            if (Build.VERSION.SDK_INT > 25)
                itemView.foreground = ContextCompat.getDrawable(context, outValue.resourceId);
            else {
                binding.contentLayout.isFocusable = true
                binding.contentLayout.isClickable = true
                binding.contentLayout.isFocusableInTouchMode = true
            }
            itemView.setOnClickListener {
                // Only the tapped item stays checked
                for (checkBox in listLanguage) checkBox.isChecked = false
                binding.exoCheck.isChecked = true
                // The last argument is 0 here, while AdapterSubtitle passes 1 in the same
                // position.
                ItemClickListener(format, this, this@AdapterLanguage, 0).onClick(it)
            }
        }
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ExoStyledSubSettingsListItemCustomBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )
}
