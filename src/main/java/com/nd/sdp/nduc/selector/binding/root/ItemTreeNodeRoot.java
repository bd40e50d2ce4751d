/*
 * Top of the tree: a node with id 0 and layout id 0, whose displayed name is whatever path was
 * passed to setPath. Its children are not built here but come from a load listener injected
 * through setOnRootInternalListener.
 */
package com.nd.sdp.nduc.selector.binding.root;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;

/**
 * 树的根节点。
 */
public class ItemTreeNodeRoot extends ItemTreeNode<Object> {
    public ItemTreeNodeRoot() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Delegates loading to the injected listener, passing itself; the listener must be set
        // before children are requested, since the field starts null.
        return mOnRootInternalListener.loadRoot(this);
    }

    public interface OnLoadRootListener {
        Observable<List<ItemTree>> loadRoot(ItemTreeNodeRoot root);
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getName() {
        return mPath;
    }

    private String mPath;
    @Override
    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }


    //region Root Internal
    private OnLoadRootListener mOnRootInternalListener;

    public void setOnRootInternalListener(OnLoadRootListener onRootInternalListener) {
        this.mOnRootInternalListener = onRootInternalListener;
    }
    //endregion
}
