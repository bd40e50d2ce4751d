/*
 * Tree node wrapping a PathNode, which uses the path string as both its name and its path and
 * renders with the single-choice node layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.selector.bean.PathNode;

/**
 * 路径节点
 * 场景：单选，叶子可选
 */
public class ItemTreeNodeSelSingleLeafWithPath extends ItemTreeNodeSelSingleLeaf<PathNode> {

    {
        // This runs in an instance initializer, so every path node starts with mLoaded already
        // set.
        mLoaded = true;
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
        return getName();
    }
}
