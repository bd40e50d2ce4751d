/*
 * Single-selection org item that starts with checked state 4 and loads the sub-orgs under its org
 * id. It builds its children through CommonMethodHelper.convertOrgList. That helper receives the
 * data ranger from the selector context and two candidate child classes: this class and
 * ItemTreeNodeSelSingleNodeWithOrgOnly. Id and name come from the org in mData.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked extends ItemTreeNodeSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked() {
        // Stores 4 into mCheckedState at construction, as the org-not-org non-checked item also
        // does.
        mCheckedState.set(4);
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
                List<ItemTree> children = new ArrayList<>();
                // convertOrgList fills the list passed in rather than returning one, so that same
                // list is what this mapping returns. The data ranger is read from the selector
                // context each time a load is mapped.
                CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.this, orgs, getSelectorContext().getDataRanger(), ItemTreeNodeSelSingleNodeWithOrgOnlyRootIdsNotChecked.class, ItemTreeNodeSelSingleNodeWithOrgOnly.class);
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
