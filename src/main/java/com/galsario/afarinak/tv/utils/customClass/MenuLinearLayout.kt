/*
 * A LinearLayout subclass that adds no behavior: each of its four constructors passes context,
 * attributes, default style attribute and style resource straight to LinearLayout, so it acts as
 * one under its own name.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MenuLinearLayout: LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
