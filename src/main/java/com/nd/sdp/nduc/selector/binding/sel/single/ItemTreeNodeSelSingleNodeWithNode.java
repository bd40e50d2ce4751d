/*
 * Single-choice node backed by a Node, with its id and name taken from the node itself. Children
 * are loaded by org id and node id. Each child Node becomes another instance of this class
 * parented here, so nodes can nest to any depth.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 分组节点
 * <p>
 * 场景：单选，节点可选，属于节点
 */
public class ItemTreeNodeSelSingleNodeWithNode extends ItemTreeNodeSelSingleNodeWith_Org_Node<Node> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The loader takes the node's org id together with its own node id.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        return ConvertHelper.
                                nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithNode.this,
                                        ItemTreeNodeSelSingleNodeWithNode.class);
                    }
                });
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
