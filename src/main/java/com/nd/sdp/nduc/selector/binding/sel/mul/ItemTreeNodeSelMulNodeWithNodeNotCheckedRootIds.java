/*
 * A Node branch whose own box is forced to 4 at construction, so the base class ignores clicks on
 * it, while its children keep their own boxes. Children are fetched by the same node lookup as the
 * plain node branch. The conversion is handed to CommonMethodHelper.convertNodeList together with
 * the selector's data ranger, this greyed type and the plain ItemTreeNodeSelMulNodeWithNode type,
 * and that call fills itemTreeList.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 讯盟多选模式下，节点层级对应实体，选择框灰化不可选
 */
public class ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds extends ItemTreeNodeSelMulNodeWith_Org_Node<Node> {

    public ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds() {
        // 设置灰化属性
        mLeafState.setStateForce(4);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取节点对应id
     *
     * @return Node的long型id
     */
    @Override
    public long getId() {
        return mData.getNodeId();
    }


    /**
     * 返回ItemTree(Node)的子ItemTree流
     *
     * @return 下层子ItemTree
     * @see com.nd.sdp.nduc.selector.binding.ItemTreeNode#getChildrenObservable()
     * @see CommonMethodHelper#convertNodeList(List, ItemTreeNode, List, DataRanger, Class, Class)
     */
    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(), new Func1<List<Node>, List<ItemTree>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<ItemTree> call(List<Node> nodeList) {

                // convertNodeList writes into this list instead of returning one, so the list has
                // to exist before the call and is returned afterwards as the result.
                List<ItemTree> itemTreeList = new ArrayList<>();

                // get list of Node
                CommonMethodHelper.convertNodeList(itemTreeList,
                        ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.this,
                        nodeList,
                        getSelectorContext().getDataRanger(),
                        ItemTreeNodeSelMulNodeWithNodeNotCheckedRootIds.class,
                        ItemTreeNodeSelMulNodeWithNode.class);

                return itemTreeList;
            }
        });


    }

    @Override
    public String getName() {
        // The label is the node name, as in the plain node branch.
        return mData.getNodeName();
    }

}
