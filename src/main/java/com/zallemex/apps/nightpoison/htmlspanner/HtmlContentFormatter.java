/*
 * Converts article HTML into spanned text through Html.fromHtml; format wraps that result in a
 * SpannableStringBuilder so trailing whitespace can be cut in place while the spans stay.
 */
package com.zallemex.apps.nightpoison.htmlspanner;

import android.text.Html;
import android.text.SpannableStringBuilder;

/**
 * Turns the HTML of articles into styled text for a TextView.
 */
public class HtmlContentFormatter {

    /**
     * One fragment, e.g. the inner markup of a paragraph or heading; null gives empty text.
     */
    public CharSequence fromHtml(String html) {
        return html == null ? "" : Html.fromHtml(html);
    }

    /**
     * A whole block of HTML such as the KOL text, links kept, without the line breaks its last
     * paragraph leaves at the end.
     */
    public CharSequence format(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(fromHtml(html));
        int end = text.length();
        // Walks back over trailing whitespace only: if fromHtml yields "Hi" followed by two
        // newlines, end drops from 4 to 2, and all-whitespace input ends as empty text.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
