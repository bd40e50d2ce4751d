package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Makes the view of a box element: a "row" is a {@link RowElement}, a "col-N" a
 * {@link ColElement}, an hr a {@link HrElement}; a cell's content is an image (circle with class
 * "circle"), an arrow (class "arrow"), a button (a lone button), or else text.
 */
public final class ElementFactory {

    private ElementFactory() {
    }

    public static View create(Context context, Element element, Config config) throws ParseException {
        if (element.hasClass("row")) {
            return new RowElement(context, element);
        }
        if (ColElement.parseColumnCount(element) > 0) {
            return new ColElement(context, element);
        }
        if ("hr".equals(element.tagName())) {
            return new HrElement(context, element, config);
        }
        throw new ParseException("unknown box element " + element.tagName() + " class=" + element.className());
    }

    /** The view of a cell's content (the cell's own text is set by the cell). */
    public static View create(Context context, Elements children, int columnCount, Config config) {
        if (children.size() == 1) {
            Element child = children.first();
            if ("img".equals(child.tagName())) {
                return child.hasClass("circle")
                        ? new CircleImageElement(context, child, Color.LTGRAY)
                        : new SquareImageElement(context, child, Color.LTGRAY);
            }
            if ("button".equals(child.tagName()) && child.siblingNodes().isEmpty()) {
                return new ButtonElement(context, child, config);
            }
            if (child.hasClass("arrow")) {
                return new ArrowElement(context, child);
            }
        }
        return new InfoElement(context);
    }
}
