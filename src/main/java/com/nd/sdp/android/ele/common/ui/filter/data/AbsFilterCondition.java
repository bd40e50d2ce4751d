package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter condition: its key (names the result), its title and its choices.
 */
public abstract class AbsFilterCondition {

    protected String mKey;
    protected String mTitle;
    protected List<ConditionTreeNode> mData = new ArrayList<>();
    protected boolean mMultiMode;

    public String getKey() {
        return mKey;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<ConditionTreeNode> getData() {
        return mData;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }
}
