/*
 * Global focus listener with two modes chosen by kind. Kind 0 tells the main page's view model
 * whether focus now sits in the menu, and moves focus that lands on the banner slider to the
 * banner's play button. Any other kind stores the view that just lost focus in a shared ObjectRef
 * for its owner to read.
 */
package app.tv.listeners

import android.view.View
import android.view.ViewTreeObserver
import com.smarteist.autoimageslider.SliderPager
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.adapters.BannerPresenter
import com.galsario.afarinak.tv.utils.customClass.MenuLinearLayout
import kotlin.jvm.internal.Ref

class FocusChangeHandler(
    private val target: Any,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        when (kind) {
            0 -> {
                (target as MainPageActivity).vitrineViewModel.toggleMenu(newFocus is MenuLinearLayout)
                if (newFocus is SliderPager)
                    BannerPresenter.btnPlay?.requestFocus()
            }
            else -> {
                // Remembers the view that lost focus
                (target as Ref.ObjectRef<View?>).element = oldFocus
            }
        }
    }
}
