/*
 * Shows HTML in a WebView, either cut short or in full. setHtml strips link tags, keeps the full
 * markup plus a shortened copy, and loads one through loadContent, which wraps it in a styled page
 * with a bundled font. switchTrim flips between the copies and, once it has seen both heights,
 * pins the view height. Call setHtml before isExpandable.
 */
package com.galsario.afarinak.tv.utils.customClass

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.webkit.WebView

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var sourceHtml: String? = null
    private var displayHtml: CharSequence? = null
    
    private var trimmed = true
    private var collapsedHeight = 0
    private var expandedHeight = 0

    private fun loadContent() {
        val html = (if (trimmed) displayHtml else sourceHtml).toString()
        val newHtml = "<html>" +
                "<head><style type=\"text/css\">@font-face {" +
                "    font-family: 'IranSans';" +
                "    src: url('file:///android_asset/fonts/iran_sans_mobile.ttf');" +
                "}body {" +
                "    color: #EEEEEE;" +
                "    font-size: 16px;" +
                "    background-color: #435177;" +
                "    font-family: 'IranSans', sans-serif;" +
                "}</style></head>" +
                 "<body>" +
                 html +
                 "</body>" +
                 "</html>"
        loadDataWithBaseURL("file:///android_asset/.", newHtml, "text/html", "UTF-8", null)
    }

    /**
     * False only when setHtml reused sourceHtml as the display copy, since both strings are then
     * identical.
     */
    val isExpandable: Boolean get() = sourceHtml!!.length != displayHtml!!.length

    val isTrimmed: Boolean get() = trimmed

    fun setHtml(html: String) {
        // Replaces anchors whose content has no nested tags with that content.
        sourceHtml = html.replace("<a[^>]*>([^<]*)</a>".toRegex(), "$1")
        val sourceText = getHtmlText(sourceHtml)
        displayHtml = if (sourceText.length > 163) {
            // For 200 characters of text whose first space at or after 163 is at 170, the copy
            // keeps 170 characters plus " ..."; with no such space it keeps 164.
            var cutIndex = sourceText.toString().indexOf(' ', 163)
            if (cutIndex < 0) cutIndex = 164
            val d = SpannableStringBuilder(sourceText, 0, cutIndex).append(" ...")
            Html.toHtml(d)
        } else sourceHtml
        loadContent()
    }

    fun switchTrim() {
        // Stores the height of the state being left, only the first time that state is left.
        if (trimmed && collapsedHeight == 0) {
            collapsedHeight = height
        } else if (!trimmed && expandedHeight == 0) {
            expandedHeight = height
        }
        trimmed = !trimmed
        loadContent()

        // True from the second toggle on, once both states were measured; reassigning layoutParams
        // requests a new layout.
        if (collapsedHeight > 0 && expandedHeight > 0) {
            layoutParams.height = if (trimmed) collapsedHeight else expandedHeight
            layoutParams = layoutParams
            invalidate()
        }
    }

    companion object {
        fun getHtmlText(html: String?): Spanned {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            } else {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

}
