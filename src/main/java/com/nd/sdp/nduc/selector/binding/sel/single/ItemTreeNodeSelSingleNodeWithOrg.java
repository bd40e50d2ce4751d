/*
 * Org-backed node in a single-choice tree where orgs are the pickable items. Its children are the
 * org's sub-orgs and nodes, with no users. They are loaded through
 * LoadDataHelper.getChildrenUnderOrg and merged in the Func2 into one fresh list.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 机构节点
 * 场景：单选，叶子不可选，属于机构
 */
public class ItemTreeNodeSelSingleNodeWithOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(),
                new Func2<List<Org>, List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Org> orgs,
                                               List<Node> nodes) {
                        // Sub-orgs become this same class, so each level of orgs below stays
                        // pickable in the same way.
                        List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs,
                                ItemTreeNodeSelSingleNodeWithOrg.this, ItemTreeNodeSelSingleNodeWithOrg.class);

                        // Nodes become ItemTreeNodeSelSingleNodeWithNode items with this org as
                        // their parent.
                        List<ItemTree> itemTreeNodeList = ConvertHelper.
                                nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrg.this,
                                        ItemTreeNodeSelSingleNodeWithNode.class);

                        List<ItemTree> children = new ArrayList<>();
                        // Null is passed in the users slot, leaving org items and node items as
                        // the only inputs, in that order.
                        CommonMethodHelper.addChildren(children, itemTreeOrgList, itemTreeNodeList, null);
                        return children;
                    }
                });
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
