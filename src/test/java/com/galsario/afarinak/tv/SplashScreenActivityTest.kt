/*
 * Checks what SplashScreenActivity does when it starts. It fetches the remote configuration and,
 * depending on the stored token and the server's answers, starts MainPageActivity, drops a refused
 * token, or shows the internet popup, whose button tries again. Each test starts the activity with
 * startSplash and watches Robolectric's record of started activities. Two more tests check that
 * the Application keeps a Persian locale and that the OkHttp client built by ApiProvider follows
 * redirects.
 */
package com.galsario.afarinak.tv

import android.content.res.Configuration
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.network.ApiProvider
import com.galsario.afarinak.tv.ui.activities.MainPageActivity
import com.galsario.afarinak.tv.ui.activities.SplashScreenActivity
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.PrefManager
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Locale

class SplashScreenActivityTest : AppTest() {

    private fun startSplash() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    @Test
    fun savesTheServersRemoteConfigurationAndOpensTheMainPage() {
        val splash = startSplash()

        // peekNextStartedActivity leaves the record in place, so the next line can still take it.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // the catalogue's vitrin_count is 10; without a saved configuration the app assumes 20
        assertEquals(10, RemoteConfig.getSettings().getVitrinCount())
        // Loading null keeps the saved configuration, and the count stays 10.
        RemoteConfig.load(null)
        assertEquals(10, RemoteConfig.getSettings().getVitrinCount())
    }

    @Test
    fun aSignedInUserGoesOnOnlyOnceTheChargeAnswers() {
        // A real token is obtained by logging in through the API and stored before the splash
        // starts.
        PrefManager.get()!!.token = ApiProvider.get().login("09120000001", "1234")!!.execute().body()!!.token
        val splash = startSplash()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTokenThatTheServerRefusesIsDroppedAndTheMainPageWaitsForLogin() {
        PrefManager.get()!!.token = "expired"
        val splash = startSplash()

        // Once the token has been cleared, four more seconds pass without any activity being
        // started.
        waitUntil { PrefManager.get()!!.token == null }
        runFor(4_000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aSignedInUserGoesOnWhenTheChargeIsRefused() {
        PrefManager.get()!!.token = ApiProvider.get().login("09120000001", "1234")!!.execute().body()!!.token
        // The server's 503 answers do not stop a signed-in user from reaching the main page.
        server.setStatus(503)
        val splash = startSplash()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAnAnswerTheInternetPopupAsksAgain() {
        // With this status, the splash ends up showing PopupInternetFragment under "splash_error";
        // after status 0 is set, its button leads on to the main page.
        server.setStatus(-1)
        val splash = startSplash()
        waitUntil { splash.supportFragmentManager.findFragmentByTag("splash_error") != null }
        val popup = splash.supportFragmentManager.findFragmentByTag("splash_error") as PopupInternetFragment

        server.setStatus(0)
        popup.binding!!.button.performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainPageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAppStaysPersianWhenTheSystemLanguageChanges() {
        val app = context as Application
        // A copy of the app's configuration with an English locale.
        val english = Configuration(app.resources.configuration).apply { setLocale(Locale.ENGLISH) }
        // as the system does: the app's resources take the new configuration, then the app hears of it
        app.resources.updateConfiguration(english, app.resources.displayMetrics)
        app.onConfigurationChanged(english)

        // After both steps, the app's first locale must still be Persian.
        assertEquals("fa", app.resources.configuration.locales[0].language)
    }

    @Test
    fun aRelativeRedirectIsFollowedOnTheSameServer() {
        // Port 0 lets the system choose a free port, which is read back later from http.address.
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/") { exchange ->
            val body = exchange.requestURI.path.toByteArray()
            if (exchange.requestURI.path == "/old/remote_configuration") {
                exchange.responseHeaders.add("Location", "/new/remote_configuration")
                // A 302 whose Location is relative, sent with length -1, meaning no body.
                exchange.sendResponseHeaders(302, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        http.start()
        try {
            // the client that ApiProvider gives the app's API
            val create = ApiProvider.Companion::class.java.getDeclaredMethod("createHttpClient").apply { isAccessible = true }
            val client = create.invoke(ApiProvider.Companion) as OkHttpClient
            val url = "http://localhost:${http.address.port}/old/remote_configuration"
            client.newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code)
                // A 200 with the new path as its body shows that the client resolved the relative
                // Location against the same host and port.
                assertEquals("/new/remote_configuration", it.body!!.string())
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            http.stop(0)
        }
    }
}
