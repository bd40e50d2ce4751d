/*
 * Abstract base for single-select leaves that carry an extra info string. The value sits in an
 * ObservableField, so the bound layout updates whenever setExtInfo changes it.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import android.databinding.ObservableField;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.interfaces.IExtInfo;

/**
 * @see ItemTreeLeafSelSingleNodeWithExtOrg
 * @see ItemTreeLeafSelSingleNodeWithExtNode
 */
public abstract class ItemTreeLeafSelSingleNodeWithExt_Org_Node<T> extends ItemTreeLeafSelSingleLeaf<T>
        implements IExtInfo {
    /**
     * Empty until setExtInfo is called; getExtInfo returns this same instance every time.
     */
    private ObservableField<String> mExtInfoObservable = new ObservableField<>();

    public ItemTreeLeafSelSingleNodeWithExt_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node_public;
    }

    public ObservableField<String> getExtInfo() {
        return mExtInfoObservable;
    }

    /**
     * Replaces the held value, and passing null clears it.
     */
    @Override
    public void setExtInfo(String area) {
        mExtInfoObservable.set(area);
    }
}
