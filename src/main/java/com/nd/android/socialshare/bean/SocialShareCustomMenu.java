package com.nd.android.socialshare.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Menu entries one share adds: to the social panel and to the app (component) panel.
 */
public class SocialShareCustomMenu implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<SocialShareMenu> customSocialMenuList;
    private ArrayList<SocialShareMenu> customCmpMenuList;

    public ArrayList<SocialShareMenu> getCustomSocialMenuList() {
        return customSocialMenuList;
    }

    public ArrayList<SocialShareMenu> getCustomCmpMenuList() {
        return customCmpMenuList;
    }
}
