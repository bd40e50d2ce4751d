/*
 * Single-selection org item whose expansion loads both the sub-orgs and the nodes under its org id
 * and merges them into one child list. LoadDataHelper delivers the two lists together to a Func2.
 * Orgs are converted first and nodes second into the same list. Each converter receives the
 * selector's data ranger and two candidate child classes.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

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

/**
 * 单选template.
 */
public class ItemTreeNodeSelSingleNodeWithOrgRootIds extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgRootIds() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {
                List<ItemTree> children = new ArrayList<>();
                // Orgs are converted before nodes, so sub-org items come ahead of node items in
                // the result. The candidate types here are this class and
                // ItemTreeNodeSelSingleNodeWithOrg.
                CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelSingleNodeWithOrgRootIds.this, orgs, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithOrgRootIds.class, ItemTreeNodeSelSingleNodeWithOrg.class);
                // Nodes go into the same children list, with
                // ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds and
                // ItemTreeNodeSelSingleNodeWithNode as candidate types.
                CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelSingleNodeWithOrgRootIds.this, nodes, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class, ItemTreeNodeSelSingleNodeWithNode.class);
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
