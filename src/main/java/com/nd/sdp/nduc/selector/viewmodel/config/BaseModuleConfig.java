/*
 * Holds the settings every selector module config shares: a RootNode created once per config, and
 * an optional action that loads the root's children. The setters return the subclass type T
 * through an unchecked cast, so calls chain, e.g.
 * config.setRootNodeCanShoe(true).withLoadRootAction2(a).
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * T must be the subclass itself, or the casts in the setters hand back the wrong type.
 */
public abstract class BaseModuleConfig<T extends BaseModuleConfig> {
    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadRootAction2;
    private RootNode mRootNode;

    /**
     * Package-private, so configs are created only inside this package; the RootNode is made here
     * so the root setters never meet a null node.
     */
    BaseModuleConfig() {
        mRootNode = new RootNode();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置是否显示RootNode
     *
     * @param canShow 是否显示
     * @return config
     */
    public T setRootNodeCanShoe(boolean canShow) {
        mRootNode.setCanShow(canShow);
        return (T) this;
    }

    /**
     * 设置RootNode的ItemTree类型
     *
     * @param itemTreeClass ItemTree类型
     * @return config
     */
    public T setRootNodeItemTreeClass(Class<? extends ItemTreeNode<RootNode>> itemTreeClass) {
        mRootNode.setItemTreeClass(itemTreeClass);
        return (T) this;
    }

    /**
     * 设置加载RootNode的数据行为
     *
     * @param loadRootAction2 加载RootNode的数据行为
     * @return config
     */
    public T withLoadRootAction2(Action2<ItemTreeNode, Action1<List<ItemTree>>> loadRootAction2) {
        mLoadRootAction2 = loadRootAction2;
        return (T) this;
    }

    /**
     * Returns the action from withLoadRootAction2, or null if none was set; subclasses may
     * override it to return another action.
     */
    public Action2<ItemTreeNode, Action1<List<ItemTree>>> getLoadChildrenAction2() {
        return mLoadRootAction2;
    }

    public RootNode getRootNode() {
        return mRootNode;
    }
}
