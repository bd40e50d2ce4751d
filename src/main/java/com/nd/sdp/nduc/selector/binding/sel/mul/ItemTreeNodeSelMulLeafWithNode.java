/*
 * Tree node that wraps a Node and loads its children lazily. getChildrenObservable asks
 * LoadDataHelper for the sub-nodes and users under this node, using the node's org id and node id.
 * It converts the sub-nodes into more instances of this class, so the tree can expand one level at
 * a time. Users become ItemTreeLeafSelMulLeafWithUserNoOrgUserCode leaves. Layout and checkbox
 * state handling come from the base classes.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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

/**
 * 节点选择叶子：Node的父集分类
 */
public class ItemTreeNodeSelMulLeafWithNode extends ItemTreeNodeSelMulLeafWith_Org_Node<Node> {

    public ItemTreeNodeSelMulLeafWithNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        // Returns the node id, so each node in the same org has its own id.
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The Func2 receives the sub-node list and the user list from LoadDataHelper and returns
        // them as one merged child list.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(),
                new Func2<List<Node>, List<User>, List<ItemTree>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<ItemTree> call(List<Node> nodes, List<User> users) {
                        // This node is passed to both converters along with the class each entry
                        // should become.
                        List<ItemTree> children = new ArrayList<>();

                        // 直接转换为dataList元素列表
                        List<ItemTree> itemTreeNodeList
                                = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelMulLeafWithNode.this,
                                ItemTreeNodeSelMulLeafWithNode.class);
                        // null is passed for the org list when merging, because only sub-nodes and
                        // users are loaded under a node.
                        List<ItemTree> itemTreeUserList = ConvertHelper.userListToItemTreeList(users, ItemTreeNodeSelMulLeafWithNode.this,
                                ItemTreeLeafSelMulLeafWithUserNoOrgUserCode.class);

                        // 合并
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
