/*
 * Parses HTML strings into Spanned text through one call path on every API level.
 */
package com.evlatra.qiyunlogistics.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        // On N and later, FROM_HTML_MODE_LEGACY keeps the parsing of the older call used below N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static Spanned fromHtmlWithHandler(String html, Html.TagHandler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null ImageGetter leaves img tags without a loaded image; tags the parser does not
            // know go to handler.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, handler);
        } else {
            return Html.fromHtml(html, null, handler);
        }
    }

}
