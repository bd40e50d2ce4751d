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
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner): parses HTML (htmlcleaner) into a
 * spanned text. {@code registerHandler(tag, handler)} registers a tag's handler (over the built-in
 * ones: br, p, div, b, strong, i, em, u, a), {@code setStripExtraWhiteSpace(true)} collapses runs
 * of white space in the text, {@code fromHtml(html)} builds the text.
 */
public class HtmlSpanner {

    private final Map<String, TagNodeHandler> mHandlers = new HashMap<>();
    private boolean mStripExtraWhiteSpace;

    public HtmlSpanner() {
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
        registerHandler("b", bold);
        registerHandler("strong", bold);
        registerHandler("i", italic);
        registerHandler("em", italic);
        registerHandler("p", block);
        registerHandler("div", block);
        registerHandler("u", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                stack.pushSpan(new UnderlineSpan(), start, end);
            }
        });
        registerHandler("br", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                builder.append('\n');
            }
        });
        registerHandler("a", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, SpanStack stack) {
                String href = node.getAttributeByName("href");
                if (href != null) {
                    stack.pushSpan(new URLSpan(href), start, end);
                }
            }
        });
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        mHandlers.put(tagName, handler);
    }

    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        mStripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    public Spannable fromHtml(String html) {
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
                String text = TextUtil.replaceHtmlEntities(((ContentNode) child).getContent(), false);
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
