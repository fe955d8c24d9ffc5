/*
 * Landscape-only page for installing the mobile app. Both buttons and the back key lead to
 * MainPageActivity, and the binding is dropped in onDestroy.
 */
package com.galsario.afarinak.tv.ui.popUp

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.galsario.afarinak.tv.databinding.PageInstallMobileAppBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.activities.MainPageActivity

class PopupInstallMobileApp : BaseActivity() {

    var binding: PageInstallMobileAppBinding? = null

    companion object {
        const val defaultValue = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling runs first, and MainPageActivity is started after it.
        startActivity(Intent(this,MainPageActivity::class.java))
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= PageInstallMobileAppBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Set the orientation programmatically
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)


        // This activity is not finished here, so it stays below MainPageActivity on the back
        // stack.
        binding?.installButton?.setOnClickListener {
            startActivity(Intent(this, MainPageActivity::class.java))
        }

        binding?.iconButton?.setOnClickListener {
            startActivity(Intent(this, MainPageActivity::class.java))
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
