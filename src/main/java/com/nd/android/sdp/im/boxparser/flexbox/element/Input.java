/*
 * Shared base for input elements; createElement chooses the concrete element class from the type
 * attribute.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.View;

import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.jsoup.nodes.Element;

/**
 * Description :  input
 */
@SuppressWarnings("all")
public abstract class Input<T extends View> extends ElementView<T> {
    public static final String ELEMENT_TAG = "input";

    public static ElementView createElement(Context ctx, Element element, Config config) throws ParseException {
        // Type matching is exact and case-sensitive: "checkbox", "text" and "radio" are accepted.
        // Anything else, including a missing type, throws ParseException with "unknown element",
        // which Div prints and skips.
        String inputType = element.attr("type");
        ElementView result;
        if (InputCheckBox.ELEMENT_TYPE.equals(inputType)) {
            result = new InputCheckBox(ctx, element, config);
        } else if ("text".equals(inputType)) {
            result = new InputText(ctx, element, config);
        } else if ("radio".equals(inputType)) {
            result = new RadioButton(ctx, element, config);
        } else {
            throw new ParseException("unknown element");
        }
        return result;
    }

    public Input(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
