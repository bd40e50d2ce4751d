/*
 * Binds an Org as a multi-select tree node whose children mix sub-orgs and nodes.
 * getChildrenObservable loads both lists for this org id in one call. It converts them into a
 * single ItemTree list, orgs first and then nodes, each through CommonMethodHelper with the
 * selector context's data ranger.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class ItemTreeNodeSelMulNodeWithOrgRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelMulNodeWithOrgRootIds() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // The Func2 receives the org list and the node list together, so the conversion runs once
        // with both in hand.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                List<ItemTree> children = new ArrayList<>();
                // Orgs are appended first, with ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds and
                // ItemTreeNodeSelMulNodeWithOrg passed as the class pair.
                CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelMulNodeWithOrgRootIds.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithOrg.class);
                // Nodes go into the same list after the orgs, using the matching node class pair,
                // so swapping these two calls changes the order of children.
                CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelMulNodeWithOrgRootIds.this, nodes,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelMulNodeWithNode.class);
                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
