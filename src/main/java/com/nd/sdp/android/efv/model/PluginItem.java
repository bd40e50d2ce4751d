/*
 * Describes a course plugin mapped from JSON. Three checks classify it as a tab, a button or an
 * appraisal button, and all three require plugin_type "extend" (ignoring case) and a non-empty
 * url. The string constants sit on the left of equalsIgnoreCase, so null fields give false instead
 * of throwing.
 */
package com.nd.sdp.android.efv.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PluginItem implements Serializable {

    private static final String BTN = "btn";
    private static final String TAB = "tab";
    private static final String EXTEND = "extend";

    @JsonProperty("code")
    public String code;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("plugin_type")
    public String pluginType;
    @JsonProperty("entry_type")
    public String entryType;
    @JsonProperty("url")
    public String url;
    @JsonProperty("extend_plugins")
    public String extendPlugin;

    public PluginItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null or empty entry_type counts as a tab. For example, pluginType "EXTEND", entryType null
     * and url "x" gives true. The same item with entryType "btn" gives false.
     */
    public boolean isTab() {
        return EXTEND.equalsIgnoreCase(pluginType) && (TextUtils.isEmpty(entryType) || TAB.equalsIgnoreCase(entryType))
                && !TextUtils.isEmpty(url);
    }

    /**
     * Requires entry_type "btn", so no item is both a tab and a button.
     */
    public boolean isBtn() {
        return EXTEND.equalsIgnoreCase(pluginType) && BTN.equalsIgnoreCase(entryType)
                && !TextUtils.isEmpty(url);
    }

    /**
     * Every item that passes this check also passes isBtn; it additionally needs code
     * "elearning_assessment", ignoring case.
     */
    public boolean isAppraise() {
        return EXTEND.equalsIgnoreCase(pluginType) && BTN.equalsIgnoreCase(entryType)
                && !TextUtils.isEmpty(url) && "elearning_assessment".equalsIgnoreCase(code);
    }
}
