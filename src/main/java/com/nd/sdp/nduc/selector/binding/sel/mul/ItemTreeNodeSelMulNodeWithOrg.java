/*
 * An Org branch whose children mix sub-organisations and nodes. LoadDataHelper.getChildrenUnderOrg
 * hands both lists to one Func2. Sub-orgs become ItemTreeNodeSelMulNodeWithOrg and nodes become
 * ItemTreeNodeSelMulNodeWithNode, each with this branch as parent, and
 * CommonMethodHelper.addChildren merges them into a single list. The org's own box keeps the base
 * default, so it can be checked like its children.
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
 * 讯盟多选的组织层级
 */
public class ItemTreeNodeSelMulNodeWithOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrg() {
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
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#nodeListToItemTreeList(List, ItemTreeNode, Class)
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#orgListToItemTreeList(List, ItemTreeNode, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Children are looked up by the org id alone, with sub-orgs and nodes arriving together in
        // one call.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgList, List<Node> nodeList) {

                // get list of Org
                List<ItemTree> returnedOrgItemTreeList = ConvertHelper.orgListToItemTreeList(orgList, ItemTreeNodeSelMulNodeWithOrg.this, ItemTreeNodeSelMulNodeWithOrg.class);

                // get list of Node
                List<ItemTree> returnedNodeItemTreeList = ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelMulNodeWithOrg.this, ItemTreeNodeSelMulNodeWithNode.class);

                // addChildren fills this list from both converted lists, receiving the org list
                // ahead of the node list.
                List<ItemTree> itemTreeList = new ArrayList<>();
                CommonMethodHelper.addChildren(itemTreeList, returnedOrgItemTreeList, returnedNodeItemTreeList, null);

                return itemTreeList;

            }
        });

    }

    /**
     * 获取组织名
     *
     * @return String值Org.getOrgName()
     */
    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
