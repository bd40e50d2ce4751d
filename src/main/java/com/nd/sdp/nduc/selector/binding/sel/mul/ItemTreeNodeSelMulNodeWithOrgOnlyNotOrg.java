/*
 * Binds an Org to a multi-select tree row whose id and name come from the org, and which fetches
 * no children of its own.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;

public class ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnlyNotOrg() {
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
        // Emits a single null value instead of a list, with no data request behind it.
        return Observable.just(null);
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
