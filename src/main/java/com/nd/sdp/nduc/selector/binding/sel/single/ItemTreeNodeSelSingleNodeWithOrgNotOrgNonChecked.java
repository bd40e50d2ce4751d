/*
 * Single-selection tree item backed by an Org, whose children are fetched as a list of Node
 * records under that org id and turned into node items. The constructor sets the shared checked
 * state to 4 before anything loads. getId and getName read the org id and org name from mData. The
 * row layout comes from the org/node base class.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单选template.
 */
public class ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked() {
        // Stores 4 into mCheckedState; the other org-only and org/node items here leave it
        // unchanged.
        mCheckedState.set(4);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodes) {
                // Each child becomes an ItemTreeNodeSelSingleNodeWithNode with this item as its
                // parent, not another org item.
                return ConvertHelper.nodeListToItemTreeList(nodes, ItemTreeNodeSelSingleNodeWithOrgNotOrgNonChecked.this, ItemTreeNodeSelSingleNodeWithNode.class);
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
