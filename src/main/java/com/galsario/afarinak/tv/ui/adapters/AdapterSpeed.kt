/*
 * Lists playback speeds as check-box rows and marks the one equal to
 * VideoSupportFragment.currentSpeed. Binding labels each speed, records its check box in
 * listSpeed, and may store the normal-speed row's layout in VideoSupportFragment.viewItem. The
 * adapter relies on that shared view's context to load the highlight drawable for the selected
 * row. A click clears every box, checks its own and passes the speed to SpeedClickListener.
 */
package com.galsario.afarinak.tv.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tv.listeners.SpeedClickListener
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.databinding.ExoStyledSubSettingsListItemCustomBinding
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.interfaces.SelectSpeed

class AdapterSpeed(
    var list: List<Float>,
    var context: Context,
    var setSpeed: SelectSpeed
) : RecyclerView.Adapter<AdapterSpeed.ViewHolder>() {

    /**
     * Every row's check box is collected, so a click clears them all before checking its own.
     */
    private val listSpeed: MutableList<CheckBox> = arrayListOf()


    inner class ViewHolder(@JvmField val binding: ExoStyledSubSettingsListItemCustomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(format: Float) {

            // 1F gets a fixed label. Any other value shows Float.toString followed by a fixed
            // suffix, so 1.5F shows "1.5" with that suffix appended.
            if (format == 1F) {
                binding.titleView.text = "عادی"
                listSpeed.add(binding.exoCheck)
            } else {
                binding.titleView.text = format.toString() + "برابر"
                listSpeed.add(binding.exoCheck)
            }

            // The Float equals call compares the boxed values, so 1.0F matches 1F.
            binding.exoCheck.isChecked = VideoSupportFragment.currentSpeed.equals(format)

            // Only at normal speed does the 1F row become the shared viewItem. Rows bound before
            // it see whatever viewItem already held.
            if (VideoSupportFragment.currentSpeed == 1F && format == 1F)
                VideoSupportFragment.viewItem = binding.contentLayout

            if (VideoSupportFragment.currentSpeed.equals(format)) {
                binding.exoCheck.isChecked = true
                if (VideoSupportFragment.viewItem != null) {
                    binding.contentLayout.background = ContextCompat.getDrawable(
                        VideoSupportFragment.viewItem!!.context,
                        R.drawable.recycler_selected_item_background
                    )
                }
            }
            itemView.setOnClickListener {
                // Only the tapped item stays checked
                for (checkBox in listSpeed) checkBox.isChecked = false
                binding.exoCheck.isChecked = true
                // SpeedClickListener receives the holder, this adapter and the raw speed value,
                // not its label.
                SpeedClickListener(this, this@AdapterSpeed, format).onClick(it)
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
