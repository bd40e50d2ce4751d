package com.nd.ele.android.exp.common.model;

/**
 * A menu of a page's bottom bar: its icon, its text, its id (the view id its click is told by)
 * and a count shown on it.
 */
public class BottomBarMenuItem {

    private int mDrawableId;
    private int mTextId;
    private final int mId;
    private int mCount;

    public BottomBarMenuItem(int drawableId, int textId, int id) {
        mDrawableId = drawableId;
        mTextId = textId;
        mId = id;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }
}
