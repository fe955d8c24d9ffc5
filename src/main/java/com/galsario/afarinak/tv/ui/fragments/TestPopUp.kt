/*
 * Test activity that shows the test_pop_up layout and gives each of seven views a
 * PopupOpenListener with this activity and its own index, from 0 to 6.
 */
package com.galsario.afarinak.tv.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.network.callbacks.PopupOpenListener
import com.galsario.afarinak.tv.R

public class TestPopUp : FragmentActivity() {
    @SuppressLint("MissingInflatedId")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.test_pop_up)
        // Each !! throws a NullPointerException and stops onCreate if the layout lacks that id.
        findViewById<View>(R.id.login_msg_layout)!!.setOnClickListener(PopupOpenListener(this, 0))
        findViewById<View>(R.id.vod_content)!!.setOnClickListener(PopupOpenListener(this, 1))
        findViewById<View>(R.id.error_layout)!!.setOnClickListener(PopupOpenListener(this, 2))
        findViewById<View>(R.id.loading_layout)!!.setOnClickListener(PopupOpenListener(this, 3))
        findViewById<View>(R.id.history_view_layout)!!.setOnClickListener(PopupOpenListener(this, 4))
        findViewById<View>(R.id.error_sync)!!.setOnClickListener(PopupOpenListener(this, 5))
        findViewById<View>(R.id.error_connection)!!.setOnClickListener(PopupOpenListener(this, 6))
    }
}
