/*
 * Wraps a RootNode as an expandable multi-select header node implementing IRoot. Id, name and path
 * come from the bean, and the row uses the root node layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.interfaces.IRoot;

/**
 * 描述:人员列表的Header，此节点会收缩和展开
 *
 */
public class RootItemTreeNodeSelMulNode extends ItemTreeNodeSelMulNode<RootNode> implements IRoot {

    public RootItemTreeNodeSelMulNode() {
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
        return R.layout.nduc_root_item_tree_node_sel_mul_node;
    }

    @Override
    public String getPath() {
        return mData.getPath();
    }

    /**
     * Path and id path are stored on the RootNode itself, so a later getPath call reads back the
     * value set here.
     */
    @Override
    public void setPath(String path) {
        mData.setPath(path);
    }

    @Override
    public void setIdPath(String idPath) {
        mData.setIdPath(idPath);
    }

    /**
     * refreshList does no reload of its own; it delegates to refreshNodeState.
     */
    @Override
    public void refreshList() {
        //刷新列表
        refreshNodeState();
    }
}
