package com.torsavio.chatroom.core.im.bean;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The message list of a chat room: an ArrayList that keeps at most limit elements by dropping the
 * oldest (the front) when more are appended. A limit of 0 or less means no limit. Insertions at an
 * index (history loaded at the front) are not trimmed.
 */
public class LimitList<T> extends ArrayList<T> {

    private int mLimit;

    public LimitList(int limit) {
        mLimit = limit;
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        mLimit = limit;
        trim();
    }

    private void trim() {
        if (mLimit > 0 && size() > mLimit) {
            removeRange(0, size() - mLimit);
        }
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        trim();
        return added;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean added = super.addAll(c);
        trim();
        return added;
    }
}
