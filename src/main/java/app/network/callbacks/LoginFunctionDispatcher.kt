package app.network.callbacks

import android.util.Log
import android.view.View
import com.galsario.afarinak.tv.ui.fragments.LoginFragment

/** One-argument callback whose behaviour is chosen by [type]; [target] is the captured object. */
class LoginFunctionDispatcher(val target: Any?, val type: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Type 0 expects a LoginFragment target and a Boolean loading flag; a mismatch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as LoginFragment
                val isLoading = o as Boolean
                if (isLoading) {
                    fragment.binding?.loading?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.loading?.visibility = View.GONE
                }
                Log.d("MOX", "onCreateView: login $isLoading")
            }
        }
    }
}
