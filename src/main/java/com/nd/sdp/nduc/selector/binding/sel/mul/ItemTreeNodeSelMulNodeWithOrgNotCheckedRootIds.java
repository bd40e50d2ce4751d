/*
 * An Org branch with its own box forced to 4, whose children are converted with the selector's
 * data ranger. The org list goes to CommonMethodHelper.convertOrgList with this greyed type and a
 * second type chosen by the isOnlyNode flag. The node list goes to convertNodeList with
 * ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds and the plain node type. Both calls write into
 * the same itemTreeList, orgs first.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 讯盟多选组织层级，灰化不可选
 * <p>子层级按数据范围转换</p>
 */
public class ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Org> {

    public ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds() {
        // Set at construction, so the box holds 4 before any click, and onClickNodeChecked leaves
        // it there.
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
        // Identity is the org id, as in the other org branches.
        return mData.getOrgId();
    }

    /**
     * 获取当前层级的子ItemTree
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see CommonMethodHelper#convertNodeList(List, ItemTreeNode, List, DataRanger, Class, Class)
     * @see CommonMethodHelper#convertOrgList(List, ItemTreeNode, List, DataRanger, Class, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Uses the Func2 form of getChildrenUnderOrg, so sub-orgs and nodes arrive together in one
        // call.
        return LoadDataHelper.getChildrenUnderOrg(mData.getOrgId(), new Func2<List<Org>, List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Org> orgList, List<Node> nodeList) {

                // Both converters receive this one list and run in order, orgs before nodes.
                List<ItemTree> itemTreeList = new ArrayList<>();

                // get list of Org; in-range sub-orgs are selectable unless only nodes can be
                // picked
                CommonMethodHelper.convertOrgList(itemTreeList,
                        ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.this,
                        orgList,
                        getSelectorContext().getDataRanger(),
                        ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.class,
                        getSelectorContext().getSelectorParamConfig().isOnlyNode()
                                ? ItemTreeNodeSelMulNodeWithOrgNotChecked.class : ItemTreeNodeSelMulNodeWithOrg.class);

                // get list of Node
                CommonMethodHelper.convertNodeList(itemTreeList,
                        ItemTreeNodeSelMulNodeWithOrgNotCheckedRootIds.this,
                        nodeList,
                        getSelectorContext().getDataRanger(),
                        ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class,
                        ItemTreeNodeSelMulNodeWithNode.class);

                // The filled list is returned as it is, with no separate merge step such as
                // addChildren.
                return itemTreeList;

            }
        });

    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }

}
