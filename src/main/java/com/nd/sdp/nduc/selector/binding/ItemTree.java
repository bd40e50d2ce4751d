/*
 * Base type for one row of the selector tree, holding one data object of type T. Rows are linked
 * upward through a parent ItemTreeNode and indented by their level. A row reports check changes
 * through the SelectorContext and pushes selection state through an ItemTreesSync listener.
 * onCleared drops both of those links, so no callback may run after it.
 */
package com.nd.sdp.nduc.selector.binding;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.viewmodel.data.ItemTreesSync;

/**
 * Node的树
 * 对应一个Node数据
 */

public abstract class ItemTree<T> implements IDataBindingAdapterItem {

    /**
     * Subclasses supply the id and the name. getName is also used to build the default path.
     */
    public abstract long getId();

    public abstract String getName();

    private String mPath;

    protected T mData;

    /**
     * Nesting depth, used only by getLevelGapStart for indentation. It is 0 until setLevel is
     * called.
     */
    private int mLevel;

    private ItemTreeNode mParent;
    private int mItemTag;

    private ItemTreesSync.OnSyncDataListener mOnSyncDataListener;
    private SelectorContext mSelectorContext;

    public ItemTree() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * 根据level获得起始间隙
     */
    public int getLevelGapStart() {
        // The level is multiplied by the padding unit and the result is truncated to an int. For
        // example, level 3 with a unit of 16.5 gives 49.
        return (int) (mLevel * ResourceUtil.getDimen(R.dimen.nduc_selector_item_node_left_padding_unit));
    }

    /**
     * 通知某item选中状态改变
     *
     * @param itemTree  当前改变的itemTree，可能为节点，也可能为叶子
     * @param isChecked 选中状态
     */
    protected void notifyCheckedChange(ItemTree itemTree, boolean isChecked) {
        // Requires setSelectorContext to have been called, and not to have been undone by
        // onCleared. Otherwise the context is null when this runs.
        mSelectorContext.getOnCheckedStateListener().onCheckedChanged(itemTree, isChecked);
    }

    /**
     * 由外部设置选中状态，默认不处理
     *
     * @param state        状态
     * @param sync         是否需要与工具类同步
     * @param notifyParent 是否需要通知上级
     */
    public void setCheckedStateByExternal(int state, boolean sync, boolean notifyParent) {
    }

    /**
     * 同步状态到工具类
     *
     * @param state        状态
     * @param notifyParent 是否需要通知上级
     */
    protected void syncSelectedState(int state, boolean notifyParent) {
        // Does nothing when no sync listener is set or after onCleared. The single-argument
        // overload below always passes notifyParent as true.
        if (mOnSyncDataListener != null) {
            mOnSyncDataListener.onSyncSelectedState(this, state, notifyParent);
        }
    }

    /**
     * 同步状态到工具类，并通知上级
     *
     * @param state 状态
     */
    protected void syncSelectedState(int state) {
        if (mOnSyncDataListener != null) {
            mOnSyncDataListener.onSyncSelectedState(this, state, true);
        }
    }

    public void setParent(ItemTreeNode parent) {
        mParent = parent;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    /**
     * Default values for rows that have no string id or selection state. Subclasses override them
     * as needed.
     */
    public String getIdStr() {
        return null;
    }

    public ItemTreeNode getParent() {
        return mParent;
    }

    public int getState() {
        return 0;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setItemTag(int itemTag) {
        this.mItemTag = itemTag;
    }

    public void setOnSyncDataListener(ItemTreesSync.OnSyncDataListener onSyncDataListener) {
        mOnSyncDataListener = onSyncDataListener;
    }

    public SelectorContext getSelectorContext() {
        return mSelectorContext;
    }

    public void setSelectorContext(SelectorContext selectorContext) {
        mSelectorContext = selectorContext;
    }

    /**
     * Releases the listener and the context. ItemTreeNode extends this to also cancel any pending
     * load.
     */
    public void onCleared() {
        mOnSyncDataListener = null;
        mSelectorContext = null;
    }

    /**
     * An explicitly set path wins. Otherwise the path is built recursively from the parent: a root
     * named "A" gives "A", and its child "B" gives "A/B". When there is no parent, or the parent's
     * path is empty, only this row's name is used.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(mPath)) {
            return mPath;
        }
        if (getParent() == null) {
            return getName();
        }
        String parentPath = getParent().getPath();
        if (TextUtils.isEmpty(parentPath)) {
            return getName();
        } else {
            return parentPath + "/" + getName();
        }
    }

    public void setPath(String path) {
        this.mPath = path;
    }
}
