/*
 * Single-selection item for a public Org that lists only its sub-orgs. The org list under mData's
 * org id is converted into items of this same class and copied into a fresh list. That list is
 * then passed through the area model's decorate function before subscribers see it. Id and name
 * come from the org.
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
public class ItemTreeNodeSelSingleNodeWithPublicOrgOnly extends ItemTreeNodeSelSingleNodeWithPublic_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithPublicOrgOnly() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Unlike the non-public org-only item, the converted list is flat-mapped through the
        // decorate function of the selector context's area model.
        return LoadDataHelper.getChildrenPublicOrgOnly(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs) {

                List<ItemTree> itemTreeOrgList = ConvertHelper.orgListToItemTreeList(orgs, ItemTreeNodeSelSingleNodeWithPublicOrgOnly.this, ItemTreeNodeSelSingleNodeWithPublicOrgOnly.class);
                List<ItemTree> children = new ArrayList<>();
                // The returned children list is always newly created and non-null, and it stays
                // empty when conversion produced no items.
                if (!CollectionUtils.isEmpty(itemTreeOrgList)) {
                    children.addAll(itemTreeOrgList);
                }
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
