/*
 * View-stub item for the single-choice condition filter. It holds a map from each condition group
 * to its conditions, a callback for filter changes and a signal value, and its layout reads all
 * three through getters.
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

public class ItemVsConditionSingle extends ItemViewStubImp implements ISignal {

    /**
     * Starts at 0; this class never changes it and only returns the same instance through
     * getSignal.
     */
    private ObservableInt mSignal = new ObservableInt();
    private Map<ConditionGroup, List<Condition> > mConditionGroupListMap;
    private Action1<List<SingleFilterResult>> mOnFilterChangeAction1;

    public ItemVsConditionSingle(Map<ConditionGroup, List<Condition>> conditionGroupListMap,
                                 Action1<List<SingleFilterResult>> onFilterChangeAction1) {
        // Both arguments are stored as given with no check, so the map may be null or empty here.
        mOnFilterChangeAction1 = onFilterChangeAction1;
        mConditionGroupListMap = conditionGroupListMap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_condition_single;
    }

    public Map<ConditionGroup, List<Condition>> getConditionGroupListMap() {
        return mConditionGroupListMap;
    }

    @Override
    public ObservableInt getSignal() {
        return mSignal;
    }

    public Action1<List<SingleFilterResult>> getOnFilterChangeAction1() {
        return mOnFilterChangeAction1;
    }
}
