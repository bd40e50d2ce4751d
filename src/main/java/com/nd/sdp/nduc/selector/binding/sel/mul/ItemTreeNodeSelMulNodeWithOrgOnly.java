/*
 * An Org branch whose children are only sub-organisations. The Func1 form of
 * LoadDataHelper.getChildrenUnderOrg supplies an org list, and each org becomes another
 * ItemTreeNodeSelMulNodeWithOrgOnly parented to this one, so nodes never appear at any depth. Its
 * own box keeps the base default, so every org level can be checked.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Org;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 讯盟多选组织层级，下层只展示组织
 */
public class ItemTreeNodeSelMulNodeWithOrgOnly extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgOnly() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取组织对应id
     *
     * @return Org的long型id
     */
    @Override
    public long getId() {
        return mData.getOrgId();
    }

    /**
     * 获取当前层级的子ItemTree
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#orgListToItemTreeList(List, ItemTreeNode, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Unlike the mixed org branch, the mapping takes a single org list, so no node list
        // reaches this function.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func1<List<Org>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgList) {

                // get list of Org
                List<ItemTree> returnedOrgItemTreeList = ConvertHelper.orgListToItemTreeList(orgList, ItemTreeNodeSelMulNodeWithOrgOnly.this, ItemTreeNodeSelMulNodeWithOrgOnly.class);

                // The converter's list is returned without a copy or empty check.
                return returnedOrgItemTreeList;
            }
        });

    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }


}
