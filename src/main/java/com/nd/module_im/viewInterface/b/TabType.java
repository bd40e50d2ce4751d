/*
 * Names the tab list a caller wants from TabRegistry, each with a fixed integer code that maps
 * back to the constant.
 */
package com.nd.module_im.viewInterface.b;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum TabType {
    NORMAL(1),
    RECENTLIST(2),
    CLOUD(3);

    private int mValue;
    TabType(int value) {
        this.mValue = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Searches the constants linearly and returns null for an unknown code, so getType(4) gives
     * null.
     */
    public static TabType getType(int value) {
        for (TabType item : values()) {
            if (item.mValue == value) {
                return item;
            }
        }

        return null;
    }
}
