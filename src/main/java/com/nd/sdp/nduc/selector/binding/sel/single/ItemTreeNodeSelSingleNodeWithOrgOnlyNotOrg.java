/*
 * Single-selection org item that never loads children. Its child observable emits only a null
 * value, while id and name come from the org in mData.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;

public class ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgOnlyNotOrg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // RxJava 1 Observable.just(null) emits one null item and then completes, so subscribers
        // receive no list.
        return Observable.just(null);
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
