/*
 * Configures the custom group module: a group type, the ItemTree class used for groups, and its
 * own child-loading action, which this config returns in place of the root-loading action held by
 * the base class.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class CustomGroupConfig extends BaseModuleConfig<CustomGroupConfig> {
    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadChildrenAction2;
    private Class<? extends ItemTree<CustomGroup>> mItemTreeClass;
    /**
     * Stays 0 until withGroupType is called.
     */
    private int mGroupType;

    CustomGroupConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置自定义分组类型
     *
     * @param groupType 自定义分组类型
     * @return config
     */
    public CustomGroupConfig withGroupType(int groupType) {
        this.mGroupType = groupType;
        return this;
    }

    public int getGroupType() {
        return mGroupType;
    }

    /**
     * 设置自定义分组ItemTree类型
     *
     * @param itemTreeClass 自定义分组ItemTree类型
     * @return config
     */
    public CustomGroupConfig withItemTreeClass(Class<? extends ItemTree<CustomGroup>> itemTreeClass) {
        this.mItemTreeClass = itemTreeClass;
        return this;
    }

    /**
     * With Java assertions enabled this fails if withItemTreeClass was never called; with them off
     * it returns null in that case.
     */
    public Class<? extends ItemTree<CustomGroup>> getItemTreeClass() {
        assert mItemTreeClass != null;
        return mItemTreeClass;
    }

    /**
     * 设置加载自定义分组数据行为
     *
     * @param loadChildrenAction2 加载自定义分组数据行为
     * @return config
     */
    public CustomGroupConfig withLoadChildrenAction2(Action2<ItemTreeNode, Action1<List<ItemTree>>> loadChildrenAction2) {
        mLoadChildrenAction2 = loadChildrenAction2;
        return this;
    }

    /**
     * Returns the action from withLoadChildrenAction2, not the one from withLoadRootAction2, so
     * readers of this method never see the base action on this config.
     */
    @Override
    public Action2<ItemTreeNode, Action1<List<ItemTree>>> getLoadChildrenAction2() {
        return mLoadChildrenAction2;
    }
}
