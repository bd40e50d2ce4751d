/*
 * Single-selection leaf that shows a PathNode. Its id is the node's id, and both the displayed
 * name and the path are the node's path string, shown with the plain single-select layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.PathNode;

public class ItemTreeNodeSelSingleNodeWithPath extends ItemTreeNodeSelSingleLeaf<PathNode> {
    public ItemTreeNodeSelSingleNodeWithPath() {
        // Set at construction so the leaf starts in the loaded state with nothing to fetch.
        mLoaded = true;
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
        return mData.getPath();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    @Override
    public String getPath() {
        // The path delegates to getName, so overriding getName in a subclass also changes the
        // path.
        return getName();
    }
}
