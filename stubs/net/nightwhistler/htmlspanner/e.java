package net.nightwhistler.htmlspanner;

/**
 * Stand-in for the span stack under the name the maker's build of HtmlSpanner gives it:
 * {@code a(span, start, end)} pushes a span.
 */
public class e extends SpanStack {

    public void a(Object span, int start, int end) {
        pushSpan(span, start, end);
    }
}
