package app.network.callbacks

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.galsario.afarinak.tv.ui.fragments.LoginFragment

class LoginCheckedChangeListener(val target: Any?, val type: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Type 0 switches usernameInput between the two input types as the box is ticked. Any other
     * type forwards the change to Chip.a.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as LoginFragment
                // 145: visible password text, 129: hidden password text
                if (isChecked) {
                    fragment.binding?.usernameInput?.inputType = 145
                } else {
                    fragment.binding?.usernameInput?.inputType = 129
                }
            }
            else -> Chip.a(target as Chip, button, isChecked)
        }
    }
}
