/*
 * Turns ul, ol and li tags into paragraph spans on an Editable while HTML is parsed. One TagHolder
 * is created on the first tag seen and returned from every handler. It keeps a stack of open list
 * tags and, for each open ordered list, the next item number. Opening an li writes the item number
 * for ordered lists and places an Ol or Ul marker through start. Closing the li calls end with
 * that marker class and margin spans whose widths are worked out from how deeply the lists are
 * nested.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Stack;

public class TList extends BaseConverter<TList.TagHolder> {

    private static final int indent = 10;
    /**
     * Margin step per nesting level, 20 px.
     */
    private static final int listItemIndent = indent * 2;
    /**
     * Shared instance used only to read a bullet's own leading margin when nested bullet margins
     * are worked out.
     */
    private static final BulletSpan bullet = new BulletSpan(indent);
    private static final float CODE_FONT_SIZE = 0.7f;

    public TList() {
        super("li", TagHolder.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean interceptTag(String tag) {
        // Compares case-insensitively, the same way both handlers test the tag.
        return "ul".equalsIgnoreCase(tag)
                || "ol".equalsIgnoreCase(tag)
                || "li".equalsIgnoreCase(tag);
    }

    @Override
    public TagHolder onHandleTagOpen(String tag, Editable output, TagHolder mark) {
        // The holder is created lazily on the first tag and returned, so later tags see the same
        // stacks.
        if (mark == null) {
            mark = createMarkObject();
        }
        if (tag.equalsIgnoreCase("ul")) {
            mark.lists.push(tag);
        } else if (tag.equalsIgnoreCase("ol")) {
            mark.lists.push(tag);
            mark.olNextIndex.push(1);// Initialize first index of an ordered list to 1.
        } else if (tag.equalsIgnoreCase("li")) {

            // Each item starts on a fresh line; nothing is added when the output is empty or
            // already ends in a newline.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            // An li sits inside a ul or ol. An li with no open list gets no list span.
            String parentList = mark.lists.isEmpty() ? "" : mark.lists.peek();
            if (parentList.equalsIgnoreCase("ol")) {
                start(output, new Ol());
                output.append(mark.olNextIndex.peek().toString()).append(". ");
                // Pop then push increments only the innermost counter, so the first ol item moves
                // the top from 1 to 2 and outer ordered lists keep their own numbers.
                mark.olNextIndex.push(mark.olNextIndex.pop() + 1);
            } else if (parentList.equalsIgnoreCase("ul")) {
                start(output, new Ul());
            }
        }

        return mark;
    }

    @Override
    public TagHolder onHandleTagClose(String tag, Editable output, TagHolder mark) {

        // A null holder means no open tag was handled before, so there are no stacks to update.
        if (mark == null) {
            return null;
        }
        if (tag.equalsIgnoreCase("ul")) {
            // Assumes a matching open tag; on an empty stack Stack.pop throws EmptyStackException.
            mark.lists.pop();
        } else if (tag.equalsIgnoreCase("ol")) {
            mark.lists.pop();
            mark.olNextIndex.pop();
        } else if (tag.equalsIgnoreCase("li") && !mark.lists.isEmpty()) {

            if (mark.lists.peek().equalsIgnoreCase("ul")) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
                // Nested BulletSpans increases distance between BULLET_SPAN and text, so we must prevent it.
                int bulletMargin = indent;
                // Bullet gap by depth d, with B the shared bullet's leading margin: d=1 gives 10,
                // d=2 gives 10-B, d=3 gives 10-B-20. The outer LeadingMarginSpan is (d-1)*20, so
                // 0, 20 and 40.
                if (mark.lists.size() > 1) {
                    bulletMargin = indent - bullet.getLeadingMargin(true);
                    if (mark.lists.size() > 2) {
                        bulletMargin -= (mark.lists.size() - 2) * listItemIndent;
                    }
                }

                end(output,
                        tag,
                        Ul.class,
                        false,
                        new LeadingMarginSpan.Standard((mark.lists.size() - 1) * listItemIndent),
                        new BulletSpan(bulletMargin));
            } else if (mark.lists.peek().equalsIgnoreCase("ol")) {
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append("\n");
                }
                // Net margin: depth 1 gives 0, depth 2 gives 20, depth 3 gives 40-20=20, and depth
                // 4 gives 60-40=20. So from depth 2 on, each level adds 20 on top of the spans
                // already applied by enclosing items.
                int numberMargin = listItemIndent * (mark.lists.size() - 1);
                if (mark.lists.size() > 2) {
                    // Same as in unordered lists: counter the effect of nested Spans
                    numberMargin -= (mark.lists.size() - 2) * listItemIndent;
                }

                end(output,
                        tag,
                        Ol.class,
                        false,
                        new LeadingMarginSpan.Standard(numberMargin));
            }
        }

        return mark;
    }

    @Override
    protected TagHolder createMarkObject() {
        return new TagHolder();
    }

    /**
     * Marker types only: an instance is passed to start, and end is told the class so it can match
     * the item opened earlier.
     */
    private static class Ul {
        private Ul() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private static class Ol {
        private Ol() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Parsing state for one document, shared by all list tags.
     */
    static class TagHolder implements ITagHolder {

        /**
         * Holds "ul" or "ol" as written in the source, innermost list on top.
         */
        Stack<String> lists = new Stack<>();
        /**
         * One entry per open ol, pushed and popped with it; ul levels add nothing here.
         */
        Stack<Integer> olNextIndex = new Stack<>();

        TagHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
