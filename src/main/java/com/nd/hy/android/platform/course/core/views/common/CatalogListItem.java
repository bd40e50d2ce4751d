/*
 * Wraps one row of a catalog list: its ItemType, a payload of type T and a title. It also holds
 * display state: whether the row is expanded, whether it is a first or last child, and the
 * children kept aside while it is collapsed. All of that state is changed through plain setters.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 重新封装数据展示的对象
 *
 */
public class CatalogListItem<T> {
    ItemType mItemType;
    T mData;
    String mTitle;
    /**
     * Rows start expanded, and only setExpanded(false) records a collapse.
     */
    boolean mExpanded = true;
    boolean mLastChild;
    /**
     * This is a raw-typed list, and the setter keeps the given reference, so later changes to that
     * list show through here.
     */
    List<CatalogListItem> mCollapsedChildren;
    boolean mFirstChild;

    public CatalogListItem(ItemType itemType, T data, String title) {
        this.mItemType = itemType;
        this.mData = data;
        this.mTitle = title;
        // itemType must not be null, because name() is called on it here and would throw
        // NullPointerException during construction.
        Log.d("CatalogListItem", title + " - " + itemType.name());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ItemType getItemType() {
        return mItemType;
    }

    public T getData() {
        return mData;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCollapsedChildren(List<CatalogListItem> collapsedChildren) {
        mCollapsedChildren = collapsedChildren;
    }

    public List<CatalogListItem> getCollapsedChildren() {
        return mCollapsedChildren;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isFirstChild() {
        return mFirstChild;
    }

    public void setFirstChild(boolean firstChild) {
        mFirstChild = firstChild;
    }

    public boolean isLastChild() {
        return mLastChild;
    }

    public void setLastChild(boolean lastChild) {
        mLastChild = lastChild;
    }
}
