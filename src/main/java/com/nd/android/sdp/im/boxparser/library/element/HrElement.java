/*
 * Draws a horizontal rule as a one-pixel-high colored View inside a full-width horizontal
 * LinearLayout with weight sum 6. The line's weight comes from a col-N class: by default it spans
 * the full width, and col-3 spans half, starting at the start edge. Its color comes from the
 * element's background-color style, else from the configured default hr color, else gray.
 */
package com.nd.android.sdp.im.boxparser.library.element;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Set;

import org.jsoup.nodes.Element;

public class HrElement extends LinearLayout {

    public HrElement(Context context, Element element, Config config) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A weight sum of 6 makes each col unit one sixth of the width left after padding.
        setWeightSum(6);
        View view;
        view = new View(context);

        HashMap<String, String> styles = Utils.getStyles(element);

        String background = styles.get("background-color");
        if (!TextUtils.isEmpty(background)) {
            // Color.parseColor throws on an unrecognised colour; such a value falls back to the
            // configured default.
            try {
                view.setBackgroundColor(Color.parseColor(background));
            } catch (IllegalArgumentException e) {
                int color = config.getDefaultHrColor();
                view.setBackgroundColor(Config.colorAvailable(color) ? color : Color.GRAY);
            }
        } else {
            int color = config.getDefaultHrColor();
            if (!Config.colorAvailable(color)) {
                color = Color.GRAY;
            }
            view.setBackgroundColor(color);
        }

        // Defaults to 6, the full weight sum, when no class contains col-.
        int column = 6;
        Set<String> classNames = element.classNames();
        if (classNames.size() > 0) {
            for (String className : classNames) {
                int index = className.indexOf("col-");
                if (index >= 0) {
                    // As in ColElement, a non-numeric suffix falls back to 1.
                    try {
                        column = Integer.parseInt(
                                String.valueOf(
                                        className.substring(index + "col-".length(),
                                                className.length()
                                        )
                                )
                        );
                    } catch (NumberFormatException e) {
                        column = 1;
                    }
                }
            }
        }

        // Width 0 with weight column, and a height of 1 pixel rather than 1 dp.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                0, 1, column));
        addView(view);
        // 5 dp on every side, which also shortens a full-width line by 10 dp in total.
        int padding = (int) Utils.dp2px(context, 5);
        int verticalPadding = (int) Utils.dp2px(context, 5);
        setPadding(padding, verticalPadding, padding, verticalPadding);
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
