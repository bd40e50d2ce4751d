/*
 * An InfoElement text view that ignores the content of its source element and only aligns its text
 * to the end edge.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.view.Gravity;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.jsoup.nodes.Element;

public class ArrowElement extends InfoElement {

    public ArrowElement(Context context, Element element) {
        super(context);
        setGravity(Gravity.END);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
