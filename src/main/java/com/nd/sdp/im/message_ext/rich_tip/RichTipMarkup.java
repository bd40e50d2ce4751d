package com.nd.sdp.im.message_ext.rich_tip;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.text.style.ClickableSpan;
import android.text.TextPaint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rich-tip markup: an optional outer {@code <div style="background-color:N">} and, inside,
 * {@code <span style="color:N">text</span>} and {@code <a style="color:N" href="url">text</a>}
 * pieces (N an ARGB int in decimal or #RRGGBB). Text outside tags is kept, entities such as
 * &amp;nbsp; are decoded. Links become clickable spans that hand the url to a LinkHandler.
 */
public final class RichTipMarkup {

    public interface LinkHandler {
        void onLink(View widget, String url);
    }

    private static final Pattern DIV_BG = Pattern.compile(
            "<div[^>]*style\\s*=\\s*\"[^\"]*background-color\\s*:\\s*([-#\\w]+)[^\"]*\"[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern PIECE = Pattern.compile(
            "<(span|a)((?:\\s+[\\w-]+\\s*=\\s*\"[^\"]*\")*)\\s*>(.*?)</\\1>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*\"([^\"]*)\"");
    private static final Pattern COLOR = Pattern.compile("color\\s*:\\s*([-#\\w]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    private RichTipMarkup() {
    }

    /**
     * Background color of the outer div, or null.
     */
    public static Integer backgroundColor(String markup) {
        if (markup == null) {
            return null;
        }
        Matcher m = DIV_BG.matcher(markup);
        return m.find() ? parseColor(m.group(1)) : null;
    }

    public static Integer parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            if (value.startsWith("#")) {
                return (int) Long.parseLong(value.substring(1), 16) | (value.length() <= 7 ? 0xFF000000 : 0);
            }
            return (int) Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(String fragment) {
        String noTags = TAG.matcher(fragment).replaceAll("");
        return Html.fromHtml(noTags).toString().replace('\u00a0', ' ');
    }

    /**
     * The tip as styled text; links call handler (may be null: links are then plain colored text).
     */
    public static CharSequence toSpanned(String markup, final LinkHandler handler) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (TextUtils.isEmpty(markup)) {
            return out;
        }
        Matcher m = PIECE.matcher(markup);
        int last = 0;
        while (m.find()) {
            out.append(plain(markup.substring(last, m.start())));
            String tag = m.group(1).toLowerCase();
            String attrs = m.group(2);
            String text = plain(m.group(3));
            Integer color = null;
            String href = null;
            Matcher a = ATTR.matcher(attrs == null ? "" : attrs);
            while (a.find()) {
                if ("style".equalsIgnoreCase(a.group(1))) {
                    Matcher c = COLOR.matcher(a.group(2));
                    if (c.find()) {
                        color = parseColor(c.group(1));
                    }
                } else if ("href".equalsIgnoreCase(a.group(1))) {
                    href = Html.fromHtml(a.group(2)).toString();
                }
            }
            int start = out.length();
            out.append(text);
            int end = out.length();
            if (color != null && end > start) {
                out.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if ("a".equals(tag) && href != null && handler != null && end > start) {
                final String url = href;
                final Integer linkColor = color;
                out.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        handler.onLink(widget, url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        if (linkColor != null) {
                            ds.setColor(linkColor);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        out.append(plain(markup.substring(last)));
        return out;
    }

    /**
     * The tip as plain text (conversation list, notifications).
     */
    public static String toPlainText(String markup) {
        return markup == null ? "" : toSpanned(markup, null).toString().trim();
    }
}
