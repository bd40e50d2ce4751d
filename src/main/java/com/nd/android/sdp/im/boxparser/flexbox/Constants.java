/*
 * Holds the attribute names the element classes read, and decides from an element's disabled
 * attribute whether it is enabled.
 */
package com.nd.android.sdp.im.boxparser.flexbox;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.jsoup.nodes.Element;

/**
 * Description :  变量
 */
@SuppressWarnings("all")
public class Constants {
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_CHECKED = "checked";
    public static final String ATTR_DISABLED = "disabled";

    public Constants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true for a null element or a missing or empty attribute. Only the exact strings
     * "true" and "1" disable, so disabled="false" or "TRUE" stays enabled.
     */
    public static boolean getEnable(Element element) {
        boolean enableTag = true;
        if (element != null) {
            String disabled = element.attr(Constants.ATTR_DISABLED);
            if (!TextUtils.isEmpty(disabled)) {
                if ("true".equals(disabled) || "1".equals(disabled)) {
                    enableTag = false;
                }
            }
        }
        return enableTag;
    }
}
