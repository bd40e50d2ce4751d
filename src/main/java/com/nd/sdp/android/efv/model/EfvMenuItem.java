/*
 * Holds an immutable menu entry: icon URL, display name and target URL are set once in the
 * constructor and only getters are offered.
 */
package com.nd.sdp.android.efv.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 菜单项的model
 */
public class EfvMenuItem {
    private String iconUrl;
    private String name;
    private String url;

    public EfvMenuItem(String iconUrl, String name, String url) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.url = url;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }


    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
