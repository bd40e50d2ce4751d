/*
 * Group header in the selected list that collects selected leaves under one path string, which it
 * shows as its name. It starts expanded, marked as loaded, at level 1 with an empty child list, so
 * children arrive only through addChild and removeChild. Those two calls keep a count of
 * undeletable leaves and derive the header's own can-delete flag from it. onDelete hands the whole
 * child list to the listener.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import android.databinding.ObservableBoolean;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ItemTreeNodeSelectedWithPath extends ItemTreeNode {

    private ObservableBoolean mCanDelete;
    private ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener;
    private String mName;
    /**
     * Changed only by addChild and removeChild, based on each leaf's can-delete flag at the moment
     * of that call.
     */
    private int countOfCanNotDelete;

    public ItemTreeNodeSelectedWithPath(String path) {
        setLevel(1);
        mLoaded = true;
        mCanDelete = new ObservableBoolean(true);
        mChildItemTree = new ArrayList<>();
        mName = path;
        isFolding().set(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_selected_with_path;
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        //禁止异步加载
        return null;
    }

    @Override
    public String getName() {
        return mName;
    }

    public void addChild(ItemTreeLeafSelected itemTree) {
        mChildItemTree.add(itemTree);
        if (!itemTree.getCanDelete().get()) {
            countOfCanNotDelete ++;
        }
        setCanDeleteByCountOfCanNotDelete();
    }

    /**
     * The count of undeletable leaves is decreased when the removed leaf was one of them.
     */
    public void removeChild(ItemTree itemTree) {
        if (mChildItemTree.remove(itemTree) && itemTree instanceof ItemTreeLeafSelected
                && !((ItemTreeLeafSelected) itemTree).getCanDelete().get()) {
            countOfCanNotDelete --;
        }
        setCanDeleteByCountOfCanNotDelete();
    }

    /**
     * Leaves the flag unchanged while the count is zero. Otherwise the header is deletable unless
     * every child is undeletable. For example, 3 children with 1 undeletable gives 1 != 3, so
     * true; 2 children that are both undeletable gives 2 == 2, so false.
     */
    private void setCanDeleteByCountOfCanNotDelete() {
        if (countOfCanNotDelete != 0) {
            mCanDelete.set(countOfCanNotDelete != mChildItemTree.size());
        }
    }

    public void onDelete() {
        // Does nothing when there is no listener or no child; the listener receives the child list
        // field itself.
        if (mOnDeleteSelectedItemListener != null && !CollectionUtils.isEmpty(mChildItemTree)) {
            mOnDeleteSelectedItemListener.onDeleteList(mChildItemTree);
        }
    }

    public void setOnDeleteSelectedItemListener(ISelected.OnDeleteSelectedItemListener onDeleteSelectedItemListener) {
        mOnDeleteSelectedItemListener = onDeleteSelectedItemListener;
    }

    public ObservableBoolean getCanDelete() {
        return mCanDelete;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mOnDeleteSelectedItemListener = null;
    }
}
