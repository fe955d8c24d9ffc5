/*
 * A RelativeLayout whose hasOverlappingRendering returns false, letting alpha be drawn straight
 * onto each child instead of through an offscreen layer.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class NonOverlappingRelativeLayoutCustom @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    override fun hasOverlappingRendering() = false
}
