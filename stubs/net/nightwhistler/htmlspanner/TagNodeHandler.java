package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

/**
 * Stand-in for HtmlSpanner's (net.nightwhistler.htmlspanner) tag handler: told of a tag once its
 * content is in the builder (from start to end), it pushes the spans the tag makes.
 */
public abstract class TagNodeHandler {

    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                       SpanStack spanStack);
}
