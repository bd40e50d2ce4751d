/*
 * A tab with an empty name that carries a view-stub data-binding model and inflates its own
 * condition layout. Tag, selection flag and click forwarding are inherited from ItemTab unchanged.
 */
package com.nd.sdp.nduc.selector.binding.other;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;

public class ConditionItemTab extends ItemTab {

    private IViewStubDataBindingAdapterItem mConditionModel;

    public ConditionItemTab(int ItemTag, IViewStubDataBindingAdapterItem conditionModel) {
        super("", ItemTag);
        mConditionModel = conditionModel;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tab_condition;
    }

    public IViewStubDataBindingAdapterItem getConditionModel() {
        return mConditionModel;
    }
}
