/*
 * Checks that a view intent on the deep-link address is routed to DeepLinkActivity, and that the
 * activity turns the address into a content lookup on the test server. Each test goes through
 * open, which asserts the manifest resolution and then builds the activity. It then waits for the
 * activity to finish and reads the next started activity. A known slug leads to DetailsActivity
 * with the Content under "Movie", an unknown one starts nothing, and a 503 keeps the activity open
 * behind its service popup until the retry succeeds.
 */
package com.galsario.afarinak.tv

import android.content.Intent
import android.net.Uri
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DeepLinkActivity
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.utils.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DeepLinkActivityTest : AppTest() {

    /** Starts the activity that the system picks for the address, as a link opened elsewhere would. */
    private fun open(path: String): DeepLinkActivity {
        // Resolving through the package manager before building checks the manifest's intent
        // filter; a null resolve throws on !! and fails the test.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Const.DEEP_LINK_URL + path))
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, target)
        return Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun anAddressOpensTheDetailsOfItsContent() {
        val activity = open("movie/green-mountain")

        // The lookup is asynchronous, and finishing is the sign the activity has decided, so only
        // then is nextStartedActivity meaningful.
        waitUntil { activity.isFinishing }
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        // The slug is answered with content 301, which travels as a Serializable extra keyed
        // "Movie".
        assertEquals(301, (details.getSerializableExtra("Movie") as Content).id)
    }

    @Test
    fun anUnknownAddressEndsWithoutDetails() {
        val activity = open("movie/no-such-film")

        waitUntil { activity.isFinishing }
        // Null means the activity finished without starting anything.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aServerErrorKeepsTheServicePopupWhoseRetryOpensTheDetails() {
        server.setStatus(503)
        val activity = open("movie/green-mountain")
        // errorTag is the tag under which the activity adds its error popup.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.errorTag) != null }
        // The popup keeps the activity open, so the retry has somewhere to run.
        assertFalse(activity.isFinishing)

        // The forced status is cleared before the click, so the retry's request is answered
        // normally.
        server.setStatus(0)
        (activity.supportFragmentManager.findFragmentByTag(activity.errorTag) as PopupErrorServiceUnavailable).binding!!.button.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(301, (shadowOf(activity).nextStartedActivity.getSerializableExtra("Movie") as Content).id)
    }
}
