package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-level filter condition; the setters chain.
 */
public class SingleFilterCondition extends AbsFilterCondition {

    private boolean mShowSubTitle;
    private boolean mShowFoldButton = true;

    public SingleFilterCondition setKey(String key) {
        mKey = key;
        return this;
    }

    public SingleFilterCondition setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SingleFilterCondition setData(List<ConditionTreeNode> data) {
        mData = data == null ? new ArrayList<ConditionTreeNode>() : data;
        return this;
    }

    public SingleFilterCondition addDataItem(ConditionTreeNode node) {
        mData.add(node);
        return this;
    }

    public SingleFilterCondition setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
        return this;
    }

    public SingleFilterCondition setShowSubTitle(boolean showSubTitle) {
        mShowSubTitle = showSubTitle;
        return this;
    }

    public SingleFilterCondition setShowFoldButton(boolean showFoldButton) {
        mShowFoldButton = showFoldButton;
        return this;
    }

    public boolean isShowSubTitle() {
        return mShowSubTitle;
    }

    public boolean isShowFoldButton() {
        return mShowFoldButton;
    }
}
