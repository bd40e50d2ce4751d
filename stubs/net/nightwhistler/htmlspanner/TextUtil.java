package net.nightwhistler.htmlspanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for HtmlSpanner's text utility: {@code replaceHtmlEntities(text, preFormatted)} replaces
 * HTML entities (named and numeric) by their characters; a non-breaking space stays one unless the
 * text is pre-formatted, where it becomes a plain space.
 */
public final class TextUtil {

    private static final Pattern ENTITY = Pattern.compile("&(#x?[0-9a-fA-F]+|[a-zA-Z]+);");

    private TextUtil() {
    }

    public static String replaceHtmlEntities(String text, boolean preFormatted) {
        if (text == null) {
            return null;
        }
        Matcher m = ENTITY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String rep;
            if (name.startsWith("#x") || name.startsWith("#X")) {
                rep = String.valueOf((char) Integer.parseInt(name.substring(2), 16));
            } else if (name.startsWith("#")) {
                rep = String.valueOf((char) Integer.parseInt(name.substring(1)));
            } else if ("nbsp".equals(name)) {
                rep = preFormatted ? " " : "\u00A0";
            } else if ("amp".equals(name)) {
                rep = "&";
            } else if ("lt".equals(name)) {
                rep = "<";
            } else if ("gt".equals(name)) {
                rep = ">";
            } else if ("quot".equals(name)) {
                rep = "\"";
            } else if ("apos".equals(name)) {
                rep = "'";
            } else {
                rep = m.group(0);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
