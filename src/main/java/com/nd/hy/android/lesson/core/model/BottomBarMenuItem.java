package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * An entry of the study page's bottom bar menu: its icon, its text and the id its click is told by.
 */
public class BottomBarMenuItem implements Serializable {

    private final int mIconResId;
    private final int mTextResId;
    private final int mId;

    public BottomBarMenuItem(int iconResId, int textResId, int id) {
        mIconResId = iconResId;
        mTextResId = textResId;
        mId = id;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getTextResId() {
        return mTextResId;
    }

    public int getId() {
        return mId;
    }
}
