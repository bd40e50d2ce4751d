package com.nd.sdp.android.module.mutual.model;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

/**
 * A tab of the study page, configured as "type,param" (ele_tab_enum), e.g. "studymain,default"
 * (all courses) or "mystudy2,default" (my study, served by the channel "mystudy2").
 */
public class EleHomeTab {

    private final String mTab;
    private final String mTabType;
    private final String mTabParam;
    private final String mTabDisplayName;

    public EleHomeTab(String tab, Context context, boolean isCommunityType) {
        mTab = tab;
        int comma = tab.indexOf(',');
        mTabType = comma < 0 ? tab : tab.substring(0, comma);
        mTabParam = comma < 0 ? "" : tab.substring(comma + 1);
        mTabDisplayName = displayName(context, isCommunityType);
    }

    /**
     * Built-in names of the study page's own tabs; "" for a channel's tab (the channel names it).
     * The community page type (isCommunityType) shows the same names.
     */
    private String displayName(Context context, boolean isCommunityType) {
        if (context == null) {
            return "";
        }
        switch (mTab) {
            case "studymain,default":
                return context.getString(R.string.ele_mf_tab_all_course);
            case "studymain,community":
                return context.getString(R.string.ele_mf_tab_community);
            case "studymain,nodata":
                return context.getString(R.string.ele_mf_tab_all_course);
            case "mystudy2,default":
                return context.getString(R.string.ele_mf_tab_my_study);
            default:
                return "";
        }
    }

    /** The configured "type,param". */
    public String getTab() {
        return mTab;
    }

    /** The channel that serves the tab. */
    public String getTabType() {
        return mTabType;
    }

    public String getTabParam() {
        return mTabParam;
    }

    public String getTabDisplayName() {
        return mTabDisplayName;
    }
}
