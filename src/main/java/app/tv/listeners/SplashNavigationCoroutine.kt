/*
 * Waits 3 seconds, then starts MainPageActivity and finishes the splash activity so Back does not
 * return to it.
 */
package app.tv.listeners

import android.content.Intent
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import kotlinx.coroutines.delay

suspend fun SplashNavigationCoroutine(activity : SplashScreenActivity){
    delay(3_000)

    activity.startActivity(Intent(activity, MainPageActivity::class.java))
    activity.finish()
}
