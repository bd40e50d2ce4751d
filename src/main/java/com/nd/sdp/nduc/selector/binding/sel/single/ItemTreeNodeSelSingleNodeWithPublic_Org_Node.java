/*
 * Abstract base for public org and node items. It fixes their row layout and holds an observable
 * string of extra info, which setExtInfo from IExtInfo writes and getExtInfo exposes for data
 * binding.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import android.databinding.ObservableField;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.interfaces.IExtInfo;

public abstract class ItemTreeNodeSelSingleNodeWithPublic_Org_Node<T> extends ItemTreeNodeSelSingleNode<T> implements IExtInfo {
    /**
     * Starts with no value, so the field holds null until setExtInfo runs. getExtInfo always hands
     * out this one instance, so bindings see later updates.
     */
    private ObservableField<String> mExtInfoObservable = new ObservableField<>();

    public ItemTreeNodeSelSingleNodeWithPublic_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_node_with_public_org_node;
    }

    public ObservableField<String> getExtInfo() {
        return mExtInfoObservable;
    }

    @Override
    public void setExtInfo(String area) {
        mExtInfoObservable.set(area);
    }
}
