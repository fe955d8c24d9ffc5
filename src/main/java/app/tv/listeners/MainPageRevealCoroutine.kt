/*
 * After a 5 second delay, shows the activity's delayedView if it is non-null.
 */
package app.tv.listeners

import android.view.View
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import kotlinx.coroutines.delay

suspend fun MainPageRevealCoroutine(activity: MainPageActivity) {
    delay(5_000)
    activity.delayedView?.visibility = View.VISIBLE
}
