package com.galsario.afarinak.tv

import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashScreenActivityTest : AppTest() {

    private fun startSplash() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    @Test
    fun savesTheServersRemoteConfigurationAndOpensTheMainPage() {
        val splash = startSplash()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // the catalogue's vitrin_count is 10; without a saved configuration the app assumes 20
        assertEquals(10, RemoteConfig.getSettings().getVitrinCount())
        RemoteConfig.load(null)
        assertEquals(10, RemoteConfig.getSettings().getVitrinCount())
    }

    @Test
    fun aSignedInUserGoesOnOnlyOnceTheChargeAnswers() {
        PrefManager.get()!!.token = ApiProvider.get().login("09120000001", "1234")!!.execute().body()!!.token
        val splash = startSplash()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTokenThatTheServerRefusesIsDroppedAndTheMainPageWaitsForLogin() {
        PrefManager.get()!!.token = "expired"
        val splash = startSplash()

        waitUntil { PrefManager.get()!!.token == null }
        runFor(4_000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
