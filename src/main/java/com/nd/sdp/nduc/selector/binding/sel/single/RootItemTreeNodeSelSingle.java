/*
 * Root of a single-selection tree that wraps a RootNode. Its id and name come from that RootNode,
 * and it reports layout id 0. The path, id-path and refresh hooks from IRoot are implemented as
 * empty methods.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;

public class RootItemTreeNodeSelSingle extends ItemTreeNode<RootNode> implements IRoot{
    public RootItemTreeNodeSelSingle() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getName() {
        return mData.getName();
    }

    @Override
    public int getItemLayoutId() {
        // Returns 0 rather than an R.layout resource, unlike the other items in this package.
        return 0;
    }

    /**
     * Empty: path updates passed to the root are ignored.
     */
    @Override
    public void setPath(String path) {
    }

    @Override
    public void setIdPath(String idPath) {
    }

    /**
     * Empty: refresh requests on the root do nothing here.
     */
    @Override
    public void refreshList() {
    }
}
