/*
 * Represents a Node as a multi-select branch whose children are the nodes under it.
 * getChildrenObservable passes this node's org and node ids to LoadDataHelper, and the mapping
 * function converts the returned nodes into more ItemTreeNodeSelMulNodeWithNode instances parented
 * to this one. The same type therefore repeats at every depth of a node subtree. Its own check box
 * keeps the base default, so the node itself can be checked.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 讯盟多选模式下，节点层级对应实体
 */
public class ItemTreeNodeSelMulNodeWithNode extends ItemTreeNodeSelMulNodeWith_Org_Node<Node> {

    public ItemTreeNodeSelMulNodeWithNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取节点对应id
     *
     * @return Node的long型id
     */
    @Override
    public long getId() {
        // The numeric id comes from the node, unlike the custom-group branch, which always reports
        // 0.
        return mData.getNodeId();
    }


    /**
     * 返回ItemTree(Node)的子ItemTree流
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#nodeListToItemTreeList(List, ItemTreeNode, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodeList) {

                // Copying into a new list means the function always returns a list of its own,
                // which is empty when conversion yields no items.
                List<ItemTree> itemTreeList = new ArrayList<>();

                // get list of Node
                List<ItemTree> returnedNodeItemTreeList = ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelMulNodeWithNode.this, ItemTreeNodeSelMulNodeWithNode.class);
                if (!CollectionUtils.isEmpty(returnedNodeItemTreeList)) {
                    itemTreeList.addAll(returnedNodeItemTreeList);
                }

                return itemTreeList;
            }
        });


    }

    /**
     * 获取Node当前节点名称
     *
     * @return 节点名称
     */
    @Override
    public String getName() {
        return mData.getNodeName();
    }

}
