/*
 * Shows the details of one Content passed in the launching intent under the "Movie" key. It asks
 * DetailsPageViewModel for the full content by id. The view model's loading, success and error
 * states go to DetailsEventHandler. A failed response hides the spinner, shows a toast on 403 and
 * closes the screen. The companion's starter puts the main page under the details screen so back
 * returns there. When the activity was opened as a new task, the back press rebuilds the main page
 * instead of leaving the app.
 */
package com.galsario.afarinak.tv.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.tv.listeners.DetailsEventHandler
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.databinding.ActivityDetailsBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailsActivity : BaseActivity() {
    var binding: ActivityDetailsBinding? = null
    @JvmField
    var content: Content? = null

    val detailsViewModel: DetailsPageViewModel by viewModel()
    @JvmField
    val errorTag = "error_popup"
    override fun onBackPressed() {
        // Without FLAG_ACTIVITY_NEW_TASK the activity sits on an existing stack, so normal back
        // works. With it, the whole task is finished and MainPageActivity is started fresh.
        val flags = getIntent().getFlags()

        if ((flags and Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            super.onBackPressed()
            return
        }
        finishAffinity()
        startActivity(Intent(this, MainPageActivity::class.java))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetailsBinding.inflate(layoutInflater)
        val view = binding?.root
        setContentView(view)

        // Null when the extra is missing or was put as null by startContentActivity; then no
        // content request is made below.
        content = intent.getSerializableExtra("Movie") as Content?

        // Error popups (internet, service unavailable) with their retry.
        detailsViewModel.errorEvent.observe(this) { DetailsEventHandler(this, 1).invoke(it) }

        detailsViewModel.contentData.observe(this) { state ->
            when (state) {
                // Loading, Success (shows VideoDetailsFragment in detailsFrame) and Error (the
                // internet popup with a retry).
                is NetworkState.Loading, is NetworkState.Success, is NetworkState.Error<*> -> {
                    DetailsEventHandler(this, 0).invoke(state)
                }

                is NetworkState.UnSuccess -> {
                    // Every unsuccessful response closes the screen, whatever the code; only 403
                    // adds the toast first.
                    showCenterProgressBar(false)

                    // 403 is the server's "Forbidden": the content needs a subscription.
                    if (state.responseCode == 403) {
                        val toast =
                            Toast.makeText(
                                this,
                                "You don't have subscriber",
                                Toast.LENGTH_LONG
                            )
                        toast.setGravity(Gravity.TOP, 0, 50) // Set the toast position to the top
                        toast.show()
                    }
                    finish()
                }
            }

        }

        if (content != null)
            // Observers are already attached above, so the states this request produces reach
            // them.
            detailsViewModel.getContentData(content!!.id)


        // Checks connectivity only on the first creation, not when recreated from saved state, so
        // the toast appears once per launch.
        if (savedInstanceState == null) {
            val connectivityManager =
                this.applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            val isConnected: Boolean = networkInfo != null && networkInfo.isConnectedOrConnecting

            if (!isConnected) {
                Toast.makeText(this, "internet is not connect", Toast.LENGTH_LONG).show()
                supportFragmentManager.beginTransaction().addToBackStack(null).commit()
            }


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        /**
         * Starts two activities in order: the main page first, then this details screen on top of
         * it, so back from details lands on the main page. The content travels as a serializable
         * extra under "Movie", matching the read in onCreate.
         */
        fun startContentActivity(activity: Activity, result: Content?) {

            // CLEAR_TOP with SINGLE_TOP reuses a running main page and closes everything above it,
            // rather than stacking a second copy.
            val intent = Intent(activity, MainPageActivity::class.java)
            // bring the existing main page to the top, clearing activities above it
            intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            activity.startActivity(intent)

            val intent2 = Intent(activity, DetailsActivity::class.java)
            intent2.putExtra("Movie", result)
            activity.startActivity(
                intent2
            )
            // Replaces the default transition with a fade for the details screen.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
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
