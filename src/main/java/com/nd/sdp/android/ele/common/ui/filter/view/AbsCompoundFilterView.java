package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter view over several conditions.
 */
public abstract class AbsCompoundFilterView extends AbsFilterView {

    protected List<AbsFilterCondition> mConditionList = new ArrayList<>();

    public AbsCompoundFilterView(Context context) {
        super(context);
    }

    public AbsCompoundFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConditionList(List<AbsFilterCondition> conditionList) {
        mConditionList = conditionList == null ? new ArrayList<AbsFilterCondition>() : conditionList;
    }

    public List<AbsFilterCondition> getConditionList() {
        return mConditionList;
    }
}
