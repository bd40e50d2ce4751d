/*
 * Single-selection item for a Node inside a public org, whose children are the nodes beneath it.
 * Loading takes both the org id and the node id from mData. Each returned node becomes another
 * instance of this class, so nested nodes expand the same way. Id and name are the node's, not the
 * org's.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单选template.
 */
public class ItemTreeNodeSelSingleNodeWithPublicNode extends ItemTreeNodeSelSingleNodeWith_Org_Node<Node> {
    public ItemTreeNodeSelSingleNodeWithPublicNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderPublicNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodes) {
                // Children reuse this class with this item as their parent, so each nested node
                // loads its own children by the same two ids.
                return ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithPublicNode.this, ItemTreeNodeSelSingleNodeWithPublicNode.class);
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
