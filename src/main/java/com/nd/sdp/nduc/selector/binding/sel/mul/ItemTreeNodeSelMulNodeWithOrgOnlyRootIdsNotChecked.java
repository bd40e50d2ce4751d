/*
 * Binds an Org as a multi-select tree node that loads the orgs under it. getChildrenObservable
 * asks LoadDataHelper for the orgs under this org id. It then maps them into ItemTree children
 * through convertOrgList, which receives this node as parent along with the selector context's
 * data ranger.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述:指定根结点的的OrgIds的部门
 *
 */
public class ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked() {
        super();
        // Forces mLeafState to 4 once the superclass constructor has set up its state.
        mLeafState.setStateForce(4);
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
        // The loaded org list reaches the Func1 below, whose returned list becomes the emitted
        // children.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgs) {
                List<ItemTree> children = new ArrayList<>();
                // Hands the data ranger and two node classes, this one and
                // ItemTreeNodeSelMulNodeWithOrgOnly, to convertOrgList, which fills the children
                // list in place.
                CommonMethodHelper.convertOrgList(children, ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.this, orgs,
                        getSelectorContext().getDataRanger(), ItemTreeNodeSelMulNodeWithOrgOnlyRootIdsNotChecked.class, ItemTreeNodeSelMulNodeWithOrgOnly.class);
                return children;
            }
        });
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
