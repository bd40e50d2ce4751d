package com.nd.android.socialshare.sdk.bean;

/**
 * A panel entry built by the app (a share target or one of its own menus).
 */
public class CustomPlatform extends SnsPlatform {

    public CustomPlatform(String keyword, String showWord, int icon) {
        super(keyword);
        mShowWord = showWord;
        mIcon = icon;
    }

    public CustomPlatform(String showWord, int icon) {
        this(showWord, showWord, icon);
    }
}
