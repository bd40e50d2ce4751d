/*
 * Integer codes for the three settings item layouts: a single label, two labels, and a switch.
 */
package com.nd.module_im.im.widget.settingInject;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SettingInjectItemType {
    public static final int ONE_LABEL = 0;
    public static final int TWO_LABEL = 1;
    public static final int SWITCH_COMPAT = 2;

    public SettingInjectItemType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
