/*
 * Switches a TabLayout between fixed and scrollable mode by comparing the tabs' total width,
 * counted as 70 dp per tab, with the first screen dimension.
 */
package com.nd.hy.android.platform.course.core.utils;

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
        // A null context or layout leaves the tab mode unchanged.
        if (context == null || tabLayout == null) {
            return;
        }
        int originMode = tabLayout.getTabMode();
        int newMode = TabLayout.MODE_FIXED;
        // For example, 6 tabs at 70 dp with a density of 3 need 1260 px, so they scroll on a 1080
        // px screen, while 5 tabs need 1050 px and stay fixed.
        if (ResourceUtils.dpToPx(context, 70) * tabLayout.getTabCount() > AndroidUtil.getScreenDimention(context)[0]) {
            //超过一屏，需要滚动
            newMode = TabLayout.MODE_SCROLLABLE;
        } else {
            //不到一屏占满
            newMode = TabLayout.MODE_FIXED;
        }
        // setTabMode runs only when the mode actually changes.
        if (originMode != newMode) {
            tabLayout.setTabMode(newMode);
        }
    }
}
