/*
 * Binds a Node as a single-select tree node whose children are the sub-nodes and users under it.
 * getChildrenObservable asks LoadDataHelper for both lists by org id and node id. It turns
 * sub-nodes into this same class and users into user leaves, then merges them into one list.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class ItemTreeNodeSelSingleLeafWithNode extends ItemTreeNodeSelSingleLeafWith_Org_Node<Node> {

    public ItemTreeNodeSelSingleLeafWithNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        // The id returned is the node id, so each node in the same org has its own id.
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The node is looked up by its org id together with its node id, and both result lists
        // arrive in one Func2 call.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func2<List<Node>, List<User>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodes, List<User> users) {
                List<ItemTree> children = new ArrayList<ItemTree>();
                // Sub-nodes become ItemTreeNodeSelSingleLeafWithNode again, so each sub-node loads
                // its own children the same way.
                List<ItemTree> itemTreeNodeList = ConvertHelper.nodeListToItemTreeList(nodes,
                        ItemTreeNodeSelSingleLeafWithNode.this, ItemTreeNodeSelSingleLeafWithNode.class);
                // Users become ItemTreeLeafSelSingleLeafWithUser leaves, each with this node as
                // parent.
                List<ItemTree> itemTreeUserList = ConvertHelper.userListToItemTreeList(users,
                        ItemTreeNodeSelSingleLeafWithNode.this, ItemTreeLeafSelSingleLeafWithUser.class);
                // Null goes in the second slot, and the node list is passed before the user list.
                CommonMethodHelper.addChildren(children, null, itemTreeNodeList, itemTreeUserList);
                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
