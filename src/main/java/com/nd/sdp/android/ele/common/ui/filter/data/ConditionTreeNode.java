package com.nd.sdp.android.ele.common.ui.filter.data;

/**
 * One choice of a filter condition: the text shown and the value handed back in the result.
 */
public class ConditionTreeNode {

    private String mText;
    private String mValue;

    public String getText() {
        return mText;
    }

    public ConditionTreeNode setText(String text) {
        mText = text;
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public ConditionTreeNode setValue(String value) {
        mValue = value;
        return this;
    }
}
