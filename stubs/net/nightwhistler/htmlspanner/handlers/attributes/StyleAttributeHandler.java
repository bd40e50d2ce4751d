package net.nightwhistler.htmlspanner.handlers.attributes;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's style-attribute handler: reads the tag's "style" attribute (color,
 * background-color, font-weight) and hands the style to the wrapped styled-text handler.
 */
public class StyleAttributeHandler extends TagNodeHandler {

    private final StyledTextHandler mWrapped;

    public StyleAttributeHandler(StyledTextHandler wrapped) {
        mWrapped = wrapped;
    }

    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                              Style style, SpanStack stack) {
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
                    style.color = CSSCompiler.parseCSSColor(value);
                } else if ("background-color".equals(key)) {
                    style.backgroundColor = CSSCompiler.parseCSSColor(value);
                } else if ("font-weight".equals(key)) {
                    style.bold = "bold".equalsIgnoreCase(value);
                }
            }
        }
        mWrapped.handleTagNode(node, builder, start, end, style, stack);
    }

    @Override
    public final void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                    SpanStack spanStack) {
        handleTagNode(node, builder, start, end, new Style(), spanStack);
    }
}
