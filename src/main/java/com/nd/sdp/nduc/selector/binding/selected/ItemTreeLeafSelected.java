/*
 * Base for leaf rows in the selected-items list: it holds a path string, a load-path flag and an
 * observable can-delete flag that starts true, and it forwards delete requests to a listener.
 * Subclasses supply the layout id, name and id, reading them from their wrapped mData.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import android.databinding.ObservableBoolean;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;

public abstract class ItemTreeLeafSelected<T> extends ItemTreeLeaf<T> {

    /**
     * Set by the owner of this leaf; onDelete does nothing while it is null, and onCleared sets it
     * back to null.
     */
    private ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener;
    private String mPath;
    private boolean mLoadPath;
    private ObservableBoolean mCanDelete = new ObservableBoolean(true);

    public ItemTreeLeafSelected() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onDelete() {
        if (mOnDeleteSelectedItemListener != null) {
            // Passes this leaf itself, so the listener can tell which selected item to remove.
            mOnDeleteSelectedItemListener.onDelete(this);
        }
    }

    public void setOnDeleteSelectedItemListener(ISelected.OnDeleteSelectedItemListener onDeleteSelectedItemListener) {
        mOnDeleteSelectedItemListener = onDeleteSelectedItemListener;
    }

    @Override
    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    public boolean isLoadPath() {
        return mLoadPath;
    }

    public void setLoadPath(boolean noPath) {
        mLoadPath = noPath;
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
