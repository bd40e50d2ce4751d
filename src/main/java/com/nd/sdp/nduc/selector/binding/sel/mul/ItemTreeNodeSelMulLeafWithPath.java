/*
 * Entry for a custom path in the multi-select tree. The PathNode's path string serves as both name
 * and path, and the numeric id comes from the PathNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.PathNode;

/**
 * 节点选择叶子：自定义路径（只是自定义）
 */
public class ItemTreeNodeSelMulLeafWithPath extends ItemTreeNodeSelMulLeaf<PathNode> {

    public ItemTreeNodeSelMulLeafWithPath() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_leaf_with_path;
    }

    {
        // Starts in state 2 instead of the default 7. mNodeState already exists here because the
        // superclass field initializer runs first. mLoaded is true, so refreshNodeState skips its
        // not-loaded branch that would give 7.
        mNodeState.setState(2);
        mLoaded = true;
    }

    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getIdStr() {
        return "";
    }

    @Override
    public String getName() {
        return mData.getPath();
    }

    @Override
    public String getPath() {
        // getName and getPath both return the PathNode's path string.
        return getName();
    }
}
