package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's styled-text handler: turns a style into spans over the tag's text.
 */
public class StyledTextHandler extends TagNodeHandler {

    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                              Style style, SpanStack stack) {
        if (style.color != null) {
            stack.pushSpan(new ForegroundColorSpan(style.color), start, end);
        }
        if (style.backgroundColor != null) {
            stack.pushSpan(new BackgroundColorSpan(style.backgroundColor), start, end);
        }
        if (style.bold) {
            stack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                              SpanStack spanStack) {
        handleTagNode(node, builder, start, end, new Style(), spanStack);
    }
}
