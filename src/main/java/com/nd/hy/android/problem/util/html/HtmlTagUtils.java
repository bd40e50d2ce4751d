package com.nd.hy.android.problem.util.html;

/** Html helpers of the quiz player. */
public final class HtmlTagUtils {

    private HtmlTagUtils() {
    }

    /** Html ignores line feeds: they become line breaks. */
    public static String cleanHtmlLineFeed(String html) {
        if (html == null) {
            return null;
        }
        return html.replace("\r\n", "<br/>").replace("\n", "<br/>").replace("\r", "<br/>");
    }
}
