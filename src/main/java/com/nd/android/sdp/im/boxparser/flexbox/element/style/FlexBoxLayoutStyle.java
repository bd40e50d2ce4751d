/*
 * Translates CSS flexbox container keywords into integer codes through four static lookup tables
 * that the static block fills once when the class loads. Each static accessor looks its argument
 * up in one table and returns the mapped code, or a fixed default when the keyword is unknown or
 * null. Lookups are case-sensitive and need the exact keyword, so "Row" or " row" falls to the
 * default.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************************************************
 FlexBoxLayoutStyle
 support:
 flex-direction
 flex-wrap
 justify-content
 align-items
 **************************************************************************************************************/

public class FlexBoxLayoutStyle {

    /**
     * key-words
     */
    public static final String FLEX_DIRECTION = "flex-direction";
    public static final String FLEX_WRAP = "flex-wrap";
    public static final String JUSTIFY_CONTENT = "justify-content";
    public static final String ALIGN_ITEM = "align-items";

    /**
     * These tables are static and package-visible, so every caller shares the same maps.
     */
    static Map<String, Integer> flexDirection = new HashMap<>();
    static Map<String, Integer> flexWrap = new HashMap<>();
    static Map<String, Integer> justifyContent = new HashMap<>();
    static Map<String, Integer> alignItems = new HashMap<>();

    static {
        // Direction codes are row 0, row-reverse 1, column 2 and column-reverse 3, so the
        // accessor's default of 2 lays items out as a column.
        flexDirection.put("column",         2);
        flexDirection.put("column-reverse", 3);
        flexDirection.put("row",            0);
        flexDirection.put("row-reverse",    1);

        // The default for an unknown value is 1, so "wrap-reverse" is treated like "wrap".
        flexWrap.put("nowrap", 0);
        flexWrap.put("wrap", 1);

        justifyContent.put("flex-start", 0);
        justifyContent.put("flex-end", 1);
        justifyContent.put("center", 2);
        justifyContent.put("space-between", 3);
        justifyContent.put("space-around", 4);

        alignItems.put("flex-start", 0);
        alignItems.put("flex-end", 1);
        alignItems.put("center", 2);
        // "stretch" maps to 4 and no keyword maps to 3, so alignItems never returns 3.
        alignItems.put("stretch", 4);
    }

    public FlexBoxLayoutStyle() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final int flexDirection(String flexDir) {
        if (flexDirection != null) {
            // An unknown or null key gives the default 2; a mapped 0 ("row") is kept.
            return flexDirection.containsKey(flexDir) ? flexDirection.get(flexDir) : 2;
        }
        return 2;
    }

    public static final int flexWrap(String wrap) {
        if (flexWrap != null) {
            // A mapped 0 ("nowrap") is kept; unknown keys give the default 1.
            return flexWrap.containsKey(wrap) ? flexWrap.get(wrap) : 1;
        }
        return 1;
    }

    public static final int justifyContent(String justify) {
        if (justifyContent != null) {
            // "flex-start" maps to 0 and the default is also 0; unknown keys give the default.
            return justifyContent.containsKey(justify) ? justifyContent.get(justify) : 0;
        }
        return 0;
    }

    public static final int alignItems(String align) {
        if (alignItems != null) {
            // Unknown keys give the default; "flex-start" and the default both give 0.
            return alignItems.containsKey(align) ? alignItems.get(align) : 0;
        }
        return 0;
    }

}
