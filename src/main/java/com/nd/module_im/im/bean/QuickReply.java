package com.nd.module_im.im.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A quick reply the user can send with one tap: its text, its place in the list and, for the
 * defaults, its place in the default replies resource (-1 for one the user wrote).
 */
public class QuickReply implements Serializable {

    private String mText;
    private int mOrder;
    private int mResId = -1;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuickReply)) {
            return false;
        }
        QuickReply other = (QuickReply) o;
        return mOrder == other.mOrder && mResId == other.mResId && TextUtils.equals(mText, other.mText);
    }

    @Override
    public int hashCode() {
        return ((mText == null ? 0 : mText.hashCode()) * 31 + mOrder) * 31 + mResId;
    }
}
