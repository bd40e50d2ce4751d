/*
 * Like ItemTreeNodeSelMulNodeWithOrgNotOrg, an Org branch that shows only the nodes under it, but
 * its own box is forced to 4 in the constructor, so the base class ignores clicks on it. Its
 * children are still built as the plain ItemTreeNodeSelMulNodeWithNode. Only the org row itself is
 * greyed, while every node below it keeps a normal box.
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
 * 讯盟多选组织层级，灰化不可选，下层只展示节点
 */
public class ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked() {
        // 设置灰化属性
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
        // Only a node list comes back from this lookup, so no sub-org rows are created.
        return LoadDataHelper.getChildrenUnderOrgNotOrg(mData.getOrgId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodeList) {
                // The same converter call as the checkable variant; only the parent differs.
                return ConvertHelper.nodeListToItemTreeList(nodeList, ItemTreeNodeSelMulNodeWithOrgNotOrgNotChecked.this, ItemTreeNodeSelMulNodeWithNode.class);
            }
        });

    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
