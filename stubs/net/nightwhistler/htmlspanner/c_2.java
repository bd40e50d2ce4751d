package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner), the class the maker's build names
 * {@code c}: parses HTML (htmlcleaner) into a spanned text. {@code a(tag, handler)} registers a
 * tag's handler (over the built-in ones: br, p, div, b, strong, i, em, u, a), {@code a(true)}
 * collapses runs of white space in the text, {@code b(html)} builds the text.
 */
public class c_2 {

    private final Map<String, TagNodeHandler> mHandlers = new HashMap<>();
    private boolean mStripExtraWhiteSpace;

    public c_2() {
        final TagNodeHandler bold = new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                stack.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
            }
        };
        final TagNodeHandler italic = new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                stack.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
            }
        };
        TagNodeHandler block = new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                    builder.append('\n');
                }
            }
        };
        a("b", bold);
        a("strong", bold);
        a("i", italic);
        a("em", italic);
        a("p", block);
        a("div", block);
        a("u", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                stack.pushSpan(new UnderlineSpan(), start, end);
            }
        });
        a("br", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                builder.append('\n');
            }
        });
        a("a", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                String href = node.getAttributeByName("href");
                if (href != null) {
                    stack.pushSpan(new URLSpan(href), start, end);
                }
            }
        });
    }

    public void a(String tagName, TagNodeHandler handler) {
        mHandlers.put(tagName, handler);
    }

    public void a(boolean stripExtraWhiteSpace) {
        mStripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public Spannable b(String html) {
        TagNode root = new HtmlCleaner().clean(html);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanStack stack = new SpanStack();
        handleContent(root, builder, stack);
        stack.applySpans(builder);
        return builder;
    }

    private void handleContent(TagNode node, SpannableStringBuilder builder, SpanStack stack) {
        for (BaseToken child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                String text = h.a(((ContentNode) child).getContent(), false);
                if (mStripExtraWhiteSpace) {
                    text = text.replaceAll("[ \\t\\r\\n]+", " ");
                }
                builder.append(text);
            } else if (child instanceof TagNode) {
                TagNode tag = (TagNode) child;
                int start = builder.length();
                handleContent(tag, builder, stack);
                TagNodeHandler handler = mHandlers.get(tag.getName());
                if (handler != null) {
                    handler.handleTagNode(tag, builder, start, builder.length(), stack);
                }
            }
        }
    }
}
