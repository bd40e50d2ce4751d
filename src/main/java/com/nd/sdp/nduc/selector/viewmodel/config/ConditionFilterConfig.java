/*
 * Configures the condition filter module with a list of condition type codes and a four-argument
 * action that loads filtered data. Both start null and are filled through chained setters.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action4;

public class ConditionFilterConfig extends BaseModuleConfig<ConditionFilterConfig> {
    private Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> mLoadDataAction4;
    private List<Integer> mConditionTypes;

    public ConditionFilterConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The list is created on the first call, so getConditionType returns null until a type is
     * added; duplicates are kept, e.g. adding 3 twice gives [3, 3].
     */
    public ConditionFilterConfig addConditionType(int conditionType) {
        if (mConditionTypes == null) {
            mConditionTypes = new ArrayList<>();
        }
        mConditionTypes.add(conditionType);
        return this;
    }

    public List<Integer> getConditionType() {
        return mConditionTypes;
    }

    /**
     * 设置加载条件筛选数据行为
     *
     * @param loadDataAction4 加载条件筛选数据行为
     * @return config
     */
    public ConditionFilterConfig withLoadConditionDataAction2(Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> loadDataAction4) {
        // Replaces any action set before; the getter returns null if this was never called.
        mLoadDataAction4 = loadDataAction4;
        return this;
    }

    public Action4<ItemTreeNode, String, String, Action1<List<ItemTree>>> getLoadDataAction4() {
        return mLoadDataAction4;
    }

}
