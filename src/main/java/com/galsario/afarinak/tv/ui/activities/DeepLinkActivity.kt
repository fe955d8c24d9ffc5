/*
 * Entry point for deep links. It reads the first path segment of the launching URI as a content
 * type. For the five known types it asks DetailsPageViewModel to load content by the whole URI
 * path. It then watches the view model's error events and slug results and hands each state to
 * DeepLinkStateHandler. The 403 case also shows a subscription toast. A spinner in its layout can
 * be toggled by the handlers through showCenterProgressBar.
 */
package com.galsario.afarinak.tv.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.tv.listeners.DeepLinkStateHandler
import com.galsario.afarinak.tv.databinding.ActivityDeepLinkBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class DeepLinkActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    var binding: ActivityDeepLinkBinding? = null

    val detailsViewModel: DetailsPageViewModel by viewModel()
    val errorTag = "error_popup"

    fun contentBySlugObserver() {
        detailsViewModel.contentBySlugData.observe(this@DeepLinkActivity) {
            when (it) {
                // Loading shows the spinner; Success opens the content's details and closes this
                // activity; Error offers the internet popup with a retry.
                is NetworkState.Loading, is NetworkState.Success, is NetworkState.Error<*> -> {
                    DeepLinkStateHandler(this, 1).invoke(it)
                }

                is NetworkState.UnSuccess -> {
                    // Only 403, the server's "Forbidden", shows the toast. The handler closes the
                    // activity on every code but a server error's (500, 502, 503).
                    if (it.responseCode == 403) {
                        val toast =
                            Toast.makeText(
                                this,
                                "You don't have subscriber",
                                Toast.LENGTH_LONG
                            )
                        toast.setGravity(Gravity.TOP, 0, 50) // Set the toast position to the top
                        toast.show()
                    }
                    DeepLinkStateHandler(this, 1).invoke(it)
                }
            }

        }
    }

    fun loadContentFromUri(uri: Uri) {
        // The path!! holds because this is reached only after the first path segment matched a
        // known type. The whole path is sent, so a path "/movie/some-slug" goes out as
        // "/movie/some-slug", not just the slug.
        detailsViewModel.getContentBySlugData(url = uri.path!!)
    }

    private fun handleDeepLinkType(type: String) {
        // Any other type, including the empty one from a path-less URI, loads nothing.
        when (type) {
            "series", "movie", "sound", "animation", "education" -> intent?.data?.let { loadContentFromUri(it) }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeepLinkBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)

        try {
            intent.let { intent ->
                val segments = (intent.data?.pathSegments ?: arrayListOf())

                // A URI without path segments gives "", which matches no branch in
                // handleDeepLinkType.
                val type = if(segments.isEmpty()) "" else  segments[0].lowercase(
                        Locale.getDefault()
                    )
                handleDeepLinkType(type)
            }
        } catch (ex: Exception) {
            Log.e("DeepLinkActivity", "Deep Link Error!", ex)
        }

        // Passes the launching intent through the same notification-click check used for later
        // intents.
        onNewIntent(intent)

        // The error popups get defaultCode (0) as the error code for every error event.
        detailsViewModel.errorEvent.observe(this) { DeepLinkStateHandler(this, 0).invoke(it) }

        contentBySlugObserver()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding so the destroyed view hierarchy is no longer referenced.
        binding = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Only a "NOTIFICATION_CLICK" action with non-empty extras that include
            // "MESSAGE_RECEIVED" takes the early return; every other intent falls through with no
            // further work.
            if (intent != null && intent.action != null && intent.extras != null && !intent.extras!!
                    .isEmpty && intent.action == "NOTIFICATION_CLICK"
            ) {
                if (intent.hasExtra("MESSAGE_RECEIVED")) {

                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Does nothing once binding has been cleared in onDestroy.
     */
    fun showCenterProgressBar(b: Boolean) {
        if (b)
            binding?.progressBar?.visibility = View.VISIBLE
        else
            binding?.progressBar?.visibility = View.GONE

    }

}
