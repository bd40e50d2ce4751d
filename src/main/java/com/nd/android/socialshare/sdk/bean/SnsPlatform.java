package com.nd.android.socialshare.sdk.bean;

import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;

/**
 * One entry of the share panel: its key, the word and icon shown, and what a click does.
 */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public int mIcon;
    public int mGrayIcon;
    public SocializeListeners.OnSnsPlatformClickListener mClickListener;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
