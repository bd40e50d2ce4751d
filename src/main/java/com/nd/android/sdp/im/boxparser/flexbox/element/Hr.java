/*
 * Draws a horizontal divider as an ImageView whose background is the element's color style and
 * whose height is pinned to one pixel when placed in a flexbox parent.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.nd.android.sdp.im.boxparser.flexbox.element.style.CommonStyle;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * Description :  分割线
 */
@SuppressWarnings("all")
public class Hr extends ElementView<ImageView> {
    public static final String ELEMENT_TAG = "hr";

    public Hr(Context ctx, Element element, Config config) {
        super(ctx, element, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected ImageView constructOutputView(Context ctx) {
        return new ImageView(ctx);
    }

    @Override
    protected void afterConstructOutputView(Element element, HashMap<String, String> styles, Config config) {
        super.afterConstructOutputView(element, styles, config);
        if (styles.containsKey("color")) {
            String colorStr = styles.get("color");
            // Runs after the base styling, so this color replaces any background-color style.
            int color = CommonStyle.color(colorStr, config.getDefaultHrColor());
            outputView.setBackgroundColor(color);
        }
    }

    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        // The base call stores these same params as outputLayoutParams, so editing them here
        // changes the stored params too. Width becomes MATCH_PARENT and height 1 pixel, overriding
        // the style-derived size.
        if (layoutParams instanceof FlexboxLayout.LayoutParams) {
            ((FlexboxLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FlexboxLayout.LayoutParams) layoutParams).height = 1;
        }
        if (outputView != null) {
            // Assigning them again makes the view pick up the size changed after the base call
            // applied them.
            outputView.setLayoutParams(outputLayoutParams);
        }
    }

}
