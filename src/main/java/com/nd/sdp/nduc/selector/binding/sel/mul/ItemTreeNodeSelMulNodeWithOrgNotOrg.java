/*
 * An Org branch whose children are only the nodes under it.
 * LoadDataHelper.getChildrenUnderOrgNotOrg supplies a node list to a Func1, and each node becomes
 * a checkable ItemTreeNodeSelMulNodeWithNode parented to this org. Sub-orgs never appear, and the
 * org's own box keeps the base default, so it can be checked.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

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
 * 讯盟多选组织层级，下层只展示节点
 */
public class ItemTreeNodeSelMulNodeWithOrgNotOrg extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotOrg() {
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
     * <p> 只创建子节点ItemTreeNode</p>
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see com.nd.sdp.nduc.selector.helper.ConvertHelper#nodeListToItemTreeList(List, ItemTreeNode, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // This lookup yields only a node list, which is why a Func1 is enough here.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodeList) {
                // The converter's list is returned directly, with no copy or empty check as in the
                // node-loading branches, so subscribers see exactly what the converter produced.
                return ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelMulNodeWithOrgNotOrg.this, ItemTreeNodeSelMulNodeWithNode.class);
            }
        });

    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
