/*
 * Binds a Node as a single-select tree node used when roots are given by id. Its children come
 * from the same org-and-node lookup as the plain node variant, but only sub-nodes are turned into
 * items.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 描述:指定部门作为结点根目录的情况
 *
 */
public class ItemTreeNodeSelSingleLeafWithNodeRootIds extends ItemTreeNodeSelSingleLeafWith_Org_Node<Node> {
    public ItemTreeNodeSelSingleLeafWithNodeRootIds() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The lookup is keyed by this node's org id and node id, the same as in
        // ItemTreeNodeSelSingleLeafWithNode.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func2<List<Node>, List<User>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodes, List<User> users) {
                List<ItemTree> children = new ArrayList<>();
                // Only the node list is converted, and users from the lookup are not added.
                // convertNodeList gets the data ranger plus this class and
                // ItemTreeNodeSelSingleLeafWithNode, and fills children in place.
                CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelSingleLeafWithNodeRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleLeafWithNodeRootIds.class, ItemTreeNodeSelSingleLeafWithNode.class);
                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
