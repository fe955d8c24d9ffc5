/*
 * Walks the app from its launcher intent through each activity it starts. start() opens the first
 * activity, then runs the main looper in 200 ms slices and asks the current activity's shadow
 * whether it started another. When it has, the current screen is saved and the next intent is
 * opened. When the time runs out, the last screen is saved too.
 */
package com.galsario.afarinak.tv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start of the program (`mvn -Pstart test`): Robolectric plays the TV, the stand-in server
 * plays the backend. The launcher activity that the manifest names is started, and each activity
 * that the running app starts is started in turn, as the system would, until the main page has
 * shown its content; a screenshot of each screen reached goes to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class StartApp : AppTest() {
    private val screens = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity = open(launch)
        // The run lasts start.seconds from the system properties, 20 by default, measured in real
        // time and not looper time.
        val seconds = System.getProperty("start.seconds", "20").toLong()
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            runFor(200)
            // Nothing started in this slice skips the screenshot; only the loop condition ends the
            // run.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            screenshot(activity)
            activity = open(next)
        }
        screenshot(activity)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("start: " + type.simpleName)
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // and can be drawn.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun screenshot(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The file is named by the class alone, so an activity reached twice overwrites its
        // earlier screenshot.
        val file = File(screens, activity.javaClass.simpleName + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.path)
    }
}
