/*
 * A FrameLayout that reports no overlapping rendering, so alpha is applied to each child directly
 * rather than through an offscreen layer.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NonOverlappingFrameLayoutCustom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    override fun hasOverlappingRendering() = false
}
