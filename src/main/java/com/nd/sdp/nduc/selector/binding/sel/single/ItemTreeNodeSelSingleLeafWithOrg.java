/*
 * Org-backed tree node for a single-choice tree whose leaves can be picked. Its id and name come
 * from the wrapped Org, and its children are loaded lazily through an Observable.
 * getChildrenObservable asks LoadDataHelper for the org's sub-orgs, nodes and users, passing the
 * config flag for whether users are shown, and converts each list into tree items parented to this
 * node.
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
import rx.functions.Func3;

/**
 * 机构节点
 * <p>
 * 场景：单选，叶子可选，属于节点
 */
public class ItemTreeNodeSelSingleLeafWithOrg extends ItemTreeNodeSelSingleLeafWith_Org_Node<Org> {

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The show-users flag from the selector param config is forwarded unchanged. The Func3
        // then receives all three lists at once and builds one child list from them.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                getSelectorContext().getSelectorParamConfig().showUsersUnderOrg(),
                new Func3<List<Org>, List<Node>, List<User>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs,
                                               List<Node> nodes, List<User> users) {
                        // Sub-orgs reuse this same class, so the tree can recurse through org
                        // levels. Nodes become ItemTreeNodeSelSingleLeafWithNode items and users
                        // become ItemTreeLeafSelSingleLeafWithUser items.
                        List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList
                                (orgs, ItemTreeNodeSelSingleLeafWithOrg.this,
                                        ItemTreeNodeSelSingleLeafWithOrg.class);

                        List<ItemTree> itemTreeNodeList = ConvertHelper.
                                nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleLeafWithOrg.this,
                                        ItemTreeNodeSelSingleLeafWithNode.class);

                        List<ItemTree> itemTreeUserList = ConvertHelper.
                                userListToItemTreeList(users, ItemTreeNodeSelSingleLeafWithOrg.this,
                                        ItemTreeLeafSelSingleLeafWithUser.class);

                        List<ItemTree> children = new ArrayList<>();
                        CommonMethodHelper.addChildren(children, itemTreeOrgList, itemTreeNodeList, itemTreeUserList);
                        return children;
                    }
                });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
