/*
 * Base for the app's activities: it installs MyExceptionHandler before each activity's own
 * creation runs, exposes the shared PrefManager and derives an underscore-separated screen name
 * from the concrete class name.
 */
package com.galsario.afarinak.tv.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.galsario.afarinak.tv.data.models.MyExceptionHandler
import com.galsario.afarinak.tv.utils.PrefManager

abstract class BaseActivity : FragmentActivity() {

    companion object {
        /**
         * Calls PrefManager.get() on every access instead of keeping a copy.
         */
        val prefManager: PrefManager? get() = PrefManager.get()
    }

    val screenId: Int? get() = null

    val screenName: String
        get() {
            var name = this@BaseActivity.javaClass.simpleName
            name = name.replace("Activity", "")

            // Removes every "Activity", splits before a case change or at "_", and joins the parts
            // with "_", so DeepLinkActivity gives "DeepLink", then "Deep_Link".
            val parts =
                name.split("(?<!(^|[A-Z]))(?=[A-Z])|(?<!^)(?=[A-Z][a-z])|_".toRegex()).toTypedArray()

            // drop trailing empty parts
            var lastIndex = 0
            for (i in parts.indices.reversed()) {
                if (parts[i].isNotEmpty()) {
                    lastIndex = i
                    break
                }
            }

            name = TextUtils.join("_", listOf(*parts).subList(0, lastIndex + 1))

            return name
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the handler is in place while the base class restores
        // state.
        MyExceptionHandler.init()
        super.onCreate(savedInstanceState)
    }
}
