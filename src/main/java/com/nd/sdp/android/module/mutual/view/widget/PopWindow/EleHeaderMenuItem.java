package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

/**
 * An entry of the study tab's header menu: icon, title, the action type (4 search, 5 questions,
 * 6 downloads, 8 FAQ, 9 collection, 10 mine, 11 subscriptions, 12 interests, 13 shopping cart,
 * 14 orders) and whether it shows a red dot.
 */
public class EleHeaderMenuItem {

    private final int mIconRes;
    private final String mTitle;
    private final int mType;
    private boolean mShowDot;

    public EleHeaderMenuItem(int iconRes, String title, int type) {
        mIconRes = iconRes;
        mTitle = title;
        mType = type;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public boolean isShowDot() {
        return mShowDot;
    }

    public void setShowDot(boolean showDot) {
        mShowDot = showDot;
    }
}
