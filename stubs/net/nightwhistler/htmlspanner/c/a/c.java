package net.nightwhistler.htmlspanner.c.a;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.c.j;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's style-attribute handler (its name in the maker's build): reads the
 * tag's "style" attribute (color, background-color, font-weight) and hands the style to the
 * wrapped styled-text handler.
 */
public class c extends TagNodeHandler {

    private final j mWrapped;

    public c(j wrapped) {
        mWrapped = wrapped;
    }

    public void a(TagNode node, SpannableStringBuilder builder, int start, int end,
                  net.nightwhistler.htmlspanner.d.a style, SpanStack stack) {
        String attr = node.getAttributeByName("style");
        if (attr != null) {
            for (String declaration : attr.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = declaration.substring(0, colon).trim().toLowerCase();
                String value = declaration.substring(colon + 1).trim();
                if ("color".equals(key)) {
                    style.color = net.nightwhistler.htmlspanner.a.a.a(value);
                } else if ("background-color".equals(key)) {
                    style.backgroundColor = net.nightwhistler.htmlspanner.a.a.a(value);
                } else if ("font-weight".equals(key)) {
                    style.bold = "bold".equalsIgnoreCase(value);
                }
            }
        }
        mWrapped.a(node, builder, start, end, style, stack);
    }

    @Override
    public final void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                    SpanStack spanStack) {
        a(node, builder, start, end, new net.nightwhistler.htmlspanner.d.a(), spanStack);
    }
}
