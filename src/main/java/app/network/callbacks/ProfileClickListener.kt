/*
 * Handles clicks on the profile screen, with type choosing the action: 0 opens the exit popup, 1
 * opens the charge panel, and any other value closes it. Type 1 hides the info layout and fills
 * the panel from remote config when the saved charge has expired. It then loads the panel image
 * and wires the close button to a new listener of type 2, so opening and closing go through the
 * same class.
 */
package app.network.callbacks

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment
import com.galsario.afarinak.tv.ui.popUp.PopupExitFragment
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig

class ProfileClickListener(val fragment: ProfileFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                PopupExitFragment(fragment).show(fragment.parentFragmentManager, null)
            }
            1 -> {
                if (fragment.binding?.infoLayout?.visibility == View.VISIBLE) {
                    fragment.binding?.infoLayout?.visibility = View.GONE
                }
                fragment.binding?.chargeLayout?.visibility = View.VISIBLE
                val manager = PrefManager.get()
                if (manager != null) {
                    val charge = manager.charge
                    // Message and description are set only when a stored charge exists and has
                    // expired; otherwise the panel keeps whatever text it already had.
                    if (charge != null && charge.isExpired) {
                        val remoteString = RemoteConfig.getRemoteString(R.string.charge_message)
                        if (remoteString != null) {
                            val string = SpannableString(remoteString)
                            // text between "[" and "]" is highlighted; the brackets are removed
                            val start = remoteString.indexOf("[")
                            val end = remoteString.indexOf("]")
                            // The highlight applies only when both brackets exist in order;
                            // otherwise the raw string is shown with any bracket left in place.
                            if (start != -1 && end != -1 && start < end) {
                                string.setSpan(ForegroundColorSpan(fragment.resources.getColor(R.color.charge_highlight)),
                                    start, end + 1, 33)
                                val s = remoteString.replace("[", "").replace("]", "")
                                val binding = fragment.binding
                                if (binding != null) {
                                    val message = binding.chargeMessage
                                    // With "Pay [now]", start is 4 and end is 8; stripped, the
                                    // text is "Pay now" and the span 4 to 7 covers "now". end
                                    // drops by one for each removed bracket, which holds only for
                                    // a single bracket pair.
                                    val string1 = SpannableString(s)
                                    string1.setSpan(ForegroundColorSpan(fragment.resources.getColor(R.color.charge_highlight)),
                                        start, end - 1, 33)
                                    message.text = string1
                                }
                            } else {
                                fragment.binding?.chargeMessage?.text = remoteString
                            }
                        }
                        fragment.binding?.chargeDescription?.text = RemoteConfig.getRemoteString(R.string.charge_description)
                    }
                }
                val binding = fragment.binding
                if (binding != null) {
                    val image = binding.chargeImage
                    // The image loads every time the panel opens, whether or not the charge has
                    // expired, and the placeholder shows until Glide finishes.
                    Glide.with(fragment).load(RemoteConfig.getRemoteString(R.string.charge_image_url))
                        .placeholder(R.drawable.charge_placeholder).into(image)
                }
                // The close listener is set each time the panel opens, and focus moves to the
                // button so it can be reached at once.
                fragment.binding?.closeChargeButton?.setOnClickListener(ProfileClickListener(fragment, 2))
                fragment.binding?.closeChargeButton?.requestFocus()
            }
            else -> {
                fragment.closeChargePanel()
                // Focus goes back to editButton so a focusable view remains once the panel is
                // hidden.
                fragment.binding?.editButton?.requestFocus()
            }
        }
    }
}
