/*
 * Renders an HTML description in a WebView with a fixed font and colours, and toggles between a
 * shortened preview and the full text. setHtml strips links, builds the preview and loads it.
 * switchTrim flips the flag, reloads the page and pins the view height once both states have been
 * measured. setHtml must run before isExpandable or switchTrim, because both text fields start
 * null.
 */
package com.galsario.afarinak.tv.customClass;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExpandableTextView extends WebView {
    public boolean trimmed = true;
    public String sourceHtml;
    public CharSequence displayText;

    public int trimmedHeight = 0;
    public int expandedHeight = 0;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final void loadContent() {
        String source =
                "<html><head><style type=\"text/css\">" +
                        "@font-face {" +
                        "    font-family: 'IranSans';" +
                        "    src: url('file:///android_asset/fonts/iran_sans_mobile.ttf');" +
                        "}" +
                        "body {" +
                        "    color: #EEEEEE;" +
                        "    font-size: 16px;" +
                        "    background-color: #435177;" +
                        "    font-family: 'IranSans', sans-serif;" +
                        "}" +
                        "</style></head><body>"
                        + (trimmed ? displayText : sourceHtml) +
                        "</body></html>";
        // The asset base URL lets the font's file URL in the style block load.
        loadDataWithBaseURL("file:///android_asset/.", source, "text/html", "UTF-8", null);
    }

    public void setHtml(String html) {

        // Anchor tags are removed but their inner text is kept, so <a href="x">more</a> becomes
        // more.
        sourceHtml = html.replaceAll("<a[^>]*>([^<]*)</a>", "$1");
        CharSequence text = getHtmlText(sourceHtml);

        // Text longer than 163 characters is cut at the first space at or after index 163, or at
        // 164 when there is no such space. With a space at 170, the preview keeps 170 characters
        // plus " ...".
        if (text.length() > 165 - 2) {
            int index = text.toString().indexOf(' ', 165 - 2);
            index = index < 0 ? 165 - 1 : index;
            // toHtml produces markup, so this string's length generally differs from sourceHtml.
            displayText = Html.toHtml(new SpannableStringBuilder(text, 0, index).append(" ..."));

        } else {
            displayText = sourceHtml;
        }

        loadContent();
    }

    public static Spanned getHtmlText(String sourceHtml) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(sourceHtml);
        } else {
            return retrofit2.b.i(sourceHtml);
        }
    }

    public boolean isExpandable() {
        // Lengths differ when a preview was built; the short case copies sourceHtml, which gives
        // false.
        return sourceHtml.length() != displayText.length();
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public void switchTrim() {
        // Each height is captured once, from the state currently shown, before the flag flips.
        if (trimmed && trimmedHeight == 0)
            trimmedHeight = getHeight();

        if (!trimmed && expandedHeight == 0)
            expandedHeight = getHeight();

        trimmed = !trimmed;
        loadContent();

        // Until both heights are known, the WebView keeps sizing itself.
        if (trimmedHeight > 0 && expandedHeight > 0) {

            getLayoutParams().height = trimmed ? trimmedHeight : expandedHeight;
            setLayoutParams(getLayoutParams());
            invalidate();
        }

    }
}
