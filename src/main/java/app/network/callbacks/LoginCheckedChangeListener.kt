package app.network.callbacks

import android.widget.CompoundButton
import com.galsario.afarinak.tv.ui.fragments.LoginFragment

class LoginCheckedChangeListener(val target: Any?, val type: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Type 0 switches passwordInput between the two input types as the box is ticked.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as LoginFragment
                // 145: visible password text, 129: hidden password text
                if (isChecked) {
                    fragment.binding?.passwordInput?.inputType = 145
                } else {
                    fragment.binding?.passwordInput?.inputType = 129
                }
            }
        }
    }
}
