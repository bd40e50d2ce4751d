/*
 * Single-selection tree item for an Org whose children are only its sub-orgs.
 * getChildrenObservable asks LoadDataHelper for the orgs under mData's org id. Each one is mapped
 * to another instance of this same class, so every level is built the same way when it is
 * expanded. Id and name come from the org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单选template.
 */
public class ItemTreeNodeSelSingleNodeWithOrgOnly extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgOnly() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs) {
                // Passing this class as the child type means each sub-org loads its own children
                // through this same org-only path.
                List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithOrgOnly.this, ItemTreeNodeSelSingleNodeWithOrgOnly.class);
                List<ItemTree> children = new ArrayList<>();
                // Items are copied into a freshly created list only when the conversion produced
                // some. The mapping therefore always returns a new, non-null list, which is empty
                // when there were no sub-orgs.
                if (!CollectionUtils.isEmpty(itemTreeOrgList)) {
                    children.addAll(itemTreeOrgList);
                }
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
