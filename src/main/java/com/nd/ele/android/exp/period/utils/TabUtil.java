/*
 * Switches a TabLayout between fixed and scrollable mode depending on whether its tabs, each given
 * 70dp, would fit within the first value returned by getScreenDimention.
 */
package com.nd.ele.android.exp.period.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TabUtil {

    public TabUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setTabModeByCount(Context context, TabLayout tabLayout) {
        // A null context or layout makes the call a no-op instead of throwing.
        if (context == null || tabLayout == null) {
            return;
        }
        int tabMode = tabLayout.getTabMode();
        // For example, at 3x density 70dp is 210px, so 5 tabs need 1050px and stay fixed against
        // 1080. Six tabs need 1260px, which exceeds 1080, so the layout becomes scrollable.
        int newTabMode = ResourceUtils.dpToPx(context, 70.0F) * tabLayout.getTabCount() > AndroidUtil.getScreenDimention
                (context)[0] ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;
        // The setter is skipped when the mode already matches.
        if (tabMode != newTabMode) {
            tabLayout.setTabMode(newTabMode);
        }
    }
}
