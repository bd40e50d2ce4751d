/*
 * An Org branch that loads the same mix of sub-orgs and nodes as ItemTreeNodeSelMulNodeWithOrg,
 * but whose own box is forced to 4 at construction, so the base class ignores clicks on it.
 * Sub-orgs are built as this greyed type as well, so every org level below stays uncheckable.
 * Nodes are built as the plain ItemTreeNodeSelMulNodeWithNode and keep a normal box.
 * CommonMethodHelper.addChildren merges the two converted lists.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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
 * 讯盟多选组织层级，灰化不可选
 */
public class ItemTreeNodeSelMulNodeWithOrgNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotChecked() {
        // The value is written by force at construction, before any click or external change can
        // reach the box, rather than through the allow check that setLeafStateIfAllowed uses.
        mLeafState.setStateForce(4);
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
        // The numeric id is the org id, matching the checkable org branch.
        return mData.getOrgId();
    }

    /**
     * 获取当前层级的子ItemTree
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#nodeListToItemTreeList(List, ItemTreeNode, Class)
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#orgListToItemTreeList(List, ItemTreeNode, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgList, List<Node> nodeList) {

                // get list of Org
                List<ItemTree> returnedOrgItemTreeList = ConvertHelper.orgListToItemTreeList(orgList, ItemTreeNodeSelMulNodeWithOrgNotChecked.this, ItemTreeNodeSelMulNodeWithOrgNotChecked.class);

                // get list of Node
                List<ItemTree> returnedNodeItemTreeList = ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelMulNodeWithOrgNotChecked.this, ItemTreeNodeSelMulNodeWithNode.class);

                // A fresh list for addChildren to fill, with the org list passed ahead of the node
                // list.
                List<ItemTree> itemTreeList = new ArrayList<>();
                CommonMethodHelper.addChildren(itemTreeList, returnedOrgItemTreeList, returnedNodeItemTreeList, null);

                return itemTreeList;
            }
        });

    }

    /**
     * 获取组织名
     *
     * @return 组织名:String
     */
    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
