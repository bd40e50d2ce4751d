package com.nd.sdp.android.module.mutual.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;

/**
 * One tab of the e-learning tab's header, from its configuration entry "type,param[,name]"
 * (e.g. "studymain,default", "mystudy2,default"): the channel type, the channel page's parameter
 * and the name shown. A name in the entry comes first; the built-in tabs have their own names;
 * other tabs take the name their channel page gives.
 */
public class EleHomeTab {

    private final String tab;
    private final String tabType;
    private final String tabParam;
    private final String tabDisplayName;

    public EleHomeTab(String tab, Context context, boolean isCommunityStudyPage) {
        this.tab = tab;
        String[] parts = tab.split(",", 3);
        tabType = parts[0].trim();
        tabParam = parts.length > 1 ? parts[1].trim() : "";
        String name = parts.length > 2 ? parts[2].trim() : null;
        if (TextUtils.isEmpty(name) && context != null) {
            int res = builtInName(isCommunityStudyPage);
            name = res == 0 ? null : context.getString(res);
        }
        tabDisplayName = name;
    }

    private int builtInName(boolean isCommunityStudyPage) {
        switch (tabType) {
            case "studymain":
                if ("community".equals(tabParam)) {
                    return R.string.ele_mf_tab_community;
                }
                return isCommunityStudyPage ? R.string.ele_mf_tab_community_course : R.string.ele_mf_tab_all_course;
            case "mystudy2":
                return R.string.ele_mf_tab_my_study;
            case "forcestudy2":
                return R.string.ele_mf_tab_force_study;
            case "newstudytask":
                return R.string.ele_mf_tab_new_study_task;
            default:
                return 0;
        }
    }

    /** The whole entry, also the tag of the tab's fragment. */
    public String getTab() {
        return tab;
    }

    public String getTabType() {
        return tabType;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getTabDisplayName() {
        return tabDisplayName;
    }
}
