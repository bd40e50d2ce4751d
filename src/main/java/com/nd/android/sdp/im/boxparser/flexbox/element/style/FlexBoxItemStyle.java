/*
 * Names the flex-item keys flex-grow, flex-shrink and align-self, with one map per key from item
 * to an integer value; the constructor leaves all three maps empty.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************************************************
 FlexBoxItemStyle
 support:
 flex-grow:
 flex-shrink:
 align-self:
 **************************************************************************************************************/

public class FlexBoxItemStyle {

    /**
     * These key strings are instance fields, not static, so reading one needs a FlexBoxItemStyle
     * object.
     */
    public final String FLEX_GROW = "flex-grow";
    public final String FLEX_SHRINK = "flex-shrink";
    public final String ALIGN_SELF = "align-self";

    /**
     * key : value per item
     */
    Map<String, Integer> flexGrow = new HashMap<>();
    Map<String, Integer> flexShrink = new HashMap<>();
    Map<String, Integer> alignSelf = new HashMap<>();

    public FlexBoxItemStyle() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
