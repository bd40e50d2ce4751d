/*
 * Org-backed tree node that shows only the nodes and users directly under its org, never sub-orgs,
 * in a single-choice tree with pickable leaves. getChildrenObservable loads two lists through
 * LoadDataHelper.getChildrenUnderOrgNotOrg, and the Func2 turns them into child items with this
 * node as parent.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 机构节点
 * 只显示机构下的节点与人，不显示下级机构
 * 场景：单选，叶子可选，属于节点
 */
public class ItemTreeNodeSelSingleLeafWithOrgNotOrg extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Unlike the org variant, this call takes no show-users flag, and whatever user list
        // arrives is converted.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(),
                new Func2<List<Node>, List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes, List<User> users) {
                        List<ItemTree> itemTreeNodeList = ConvertHelper.
                                nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleLeafWithOrgNotOrg.this,
                                        ItemTreeNodeSelSingleLeafWithNode.class);
                        List<ItemTree> itemTreeUserList = ConvertHelper.
                                userListToItemTreeList(users, ItemTreeNodeSelSingleLeafWithOrgNotOrg.this,
                                        ItemTreeLeafSelSingleLeafWithUser.class);
                        List<ItemTree> children = new ArrayList<>();
                        // Null fills the slot where the org list goes in the variant that shows
                        // sub-orgs, so only node items and user items are passed on, in that
                        // argument order.
                        CommonMethodHelper.addChildren(children, null, itemTreeNodeList, itemTreeUserList);
                        return children;
                    }
                });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
