/*
 * Single-selection item for a public Org whose expansion loads its sub-orgs and nodes together and
 * then decorates the result. The Func2 converts orgs into more public-org items and nodes into
 * public-node items, then merges them with CommonMethodHelper.addChildren. The combined list is
 * then flat-mapped through the area model's decorate function taken from the selector context. The
 * item uses the public org/node layout, which carries the extra-info field.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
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
 * 单选template.
 */
public class ItemTreeNodeSelSingleNodeWithPublicOrg extends ItemTreeNodeSelSingleNodeWithPublic_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithPublicOrg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // After conversion, the list passes through flatMap with the area model's decorate
        // function, so subscribers see whatever that second step emits.
        return LoadDataHelper.getChildrenPublicOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs, List<Node> nodes) {

                // Sub-orgs recurse into this same class; nodes become
                // ItemTreeNodeSelSingleNodeWithPublicNode items, both with this item as parent.
                List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithPublicOrg.this, ItemTreeNodeSelSingleNodeWithPublicOrg.class);
                List<ItemTree> itemTreeNodeList = ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithPublicOrg.this, ItemTreeNodeSelSingleNodeWithPublicNode.class);
                List<ItemTree> children = new ArrayList<>();
                // Both converted lists go to addChildren with a null fourth argument, and the
                // children list it fills is what the mapping returns.
                CommonMethodHelper.addChildren(children, itemTreeOrgList, itemTreeNodeList, null);
                return children;
            }
        }).flatMap(getSelectorContext().getModelManager().getAreaModel().getDecorateFunc1(getSelectorContext()));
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
