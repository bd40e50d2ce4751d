/*
 * View-stub item for the multi-choice condition filter. It holds the condition groups with their
 * conditions, a filter-change callback and a signal value, and exposes them through getters for
 * its layout. It rejects a null or empty group map at construction.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.databinding.ObservableInt;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.selector.binding.interfaces.ISignal;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ItemVsConditionMul extends ItemViewStubImp implements ISignal {

    private Map<ConditionGroup, List<Condition>> mConditionGroups;
    /**
     * Starts at 0 and is never set in this class; getSignal returns this same instance to callers
     * through ISignal.
     */
    private ObservableInt mSignal = new ObservableInt();
    private Action1<List<SingleFilterResult>> mOnFilterChangeAction1;

    /**
     * 条件多选。如部门，职位，标签
     * @param conditionGroups 条件列表
     */
    public ItemVsConditionMul(Map<ConditionGroup, List<Condition>> conditionGroups, Action1<List<SingleFilterResult>> onFilterChangeAction1) {
        mConditionGroups = conditionGroups;
        mOnFilterChangeAction1 = onFilterChangeAction1;
        // Runs after both fields are assigned, so a rejected call still throws
        // IllegalArgumentException before the object is returned.
        if (conditionGroups == null || conditionGroups.size() == 0) {
            throw new IllegalArgumentException("条件列表不可为空！");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_condition_mul;
    }

    public Map<ConditionGroup, List<Condition>> getConditionGroups() {
        return mConditionGroups;
    }

    @Override
    public ObservableInt getSignal() {
        return mSignal;
    }

    public Action1<List<SingleFilterResult>> getOnFilterChangeAction1() {
        return mOnFilterChangeAction1;
    }
}
