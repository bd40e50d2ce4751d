package net.nightwhistler.htmlspanner.c;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's styled-text handler (its name in the maker's build): turns a style
 * into spans over the tag's text.
 */
public class j extends TagNodeHandler {

    public void a(TagNode node, SpannableStringBuilder builder, int start, int end,
                  net.nightwhistler.htmlspanner.d.a style, SpanStack stack) {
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
        a(node, builder, start, end, new net.nightwhistler.htmlspanner.d.a(), spanStack);
    }
}
