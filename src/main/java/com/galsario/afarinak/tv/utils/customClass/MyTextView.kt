/*
 * A TextView whose text, when inflated with attributes, is replaced by a string from
 * RemoteConfig.getRemoteString, keyed by a resource id read from the MyTextView styleable; the
 * one-argument constructor leaves the text as set.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.utils.RemoteConfig

@SuppressLint("AppCompatCustomView")
class MyTextView : TextView {
    constructor(context: Context?) : super(context)

    private fun applyRemoteText(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0)
        try {
            // Index 1 of the styleable; 0 when the attribute is absent, and that 0 is still passed
            // on.
            val remoteTextId = a.getResourceId(1, 0)
            text = RemoteConfig.getRemoteString(remoteTextId)
        } finally {
            // Recycled in finally so the TypedArray is returned even if the lookup throws.
            a.recycle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyRemoteText(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyRemoteText(attrs)
    }
}
