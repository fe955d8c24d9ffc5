package com.galsario.afarinak.tv.ui.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.galsario.afarinak.tv.databinding.FragmentMainPageBinding
import com.galsario.afarinak.tv.databinding.MenuBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.utils.Report
import java.util.Locale

/**
 * The main page: the side menu beside the home rows or a category grid.
 */
class MainPageActivity : BaseActivity() {

    companion object {
        /** Reported as the screen name by onStart; Search is reported as vitrin. */
        @JvmField
        var currentFragmentLog: FragmentLog = FragmentLog.vitrin

        /** 0 home, 1 animation, 3 movie, 4 series, 6 sound, 7 events, 9 account, -1 search. */
        @JvmField
        var currentPageId: Int = 0

        @JvmField
        var currentFragmentType: FragmentType? = null
    }

    var binding: FragmentMainPageBinding? = null
    var menuBinding: MenuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so it inflates with "fa" resources.
        setLocale("fa")
        binding = FragmentMainPageBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        menuBinding = MenuBinding.bind(binding!!.root.findViewById<View>(com.galsario.afarinak.tv.R.id.menuBind))
        // Forces right-to-left whatever the locale. It is set again in onResume.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }

    override fun onResume() {
        super.onResume()
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }

    override fun onStart() {
        super.onStart()
        // Search and vitrin are both reported as vitrin with no page id, and Search is turned
        // back into vitrin. Other screens report their enum name and page id.
        if (currentFragmentLog != FragmentLog.Search && currentFragmentLog != FragmentLog.vitrin) {
            Report.screenView(currentFragmentLog.toString(), currentPageId)
        } else {
            currentFragmentLog = FragmentLog.vitrin
            Report.screenView(FragmentLog.vitrin.toString(), null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Finishes every activity in the task, so back here exits the app instead of returning to
        // earlier screens.
        finishAffinity()
        super.onBackPressed()
    }

    /**
     * Changes the shared Resources configuration in place. Only resources loaded afterwards use
     * the new locale.
     */
    fun setLocale(localeName: String) {
        val res = resources
        val conf: Configuration = res.configuration
        conf.locale = Locale(localeName)
        res.updateConfiguration(conf, res.displayMetrics)
    }

    /**
     * toString gives the constant name, which is reported as the screen name, so renaming a
     * constant changes the reports.
     */
    enum class FragmentLog {
        Splash,
        vitrin,
        animation,
        series,
        movie,
        sound,
        events,
        Search
    }

    enum class FragmentType {
        VERTICAL_GRID,
        ROWS_SUPPORT,
        INPUT_PAGE
    }
}
