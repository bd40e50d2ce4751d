/*
 * Node-wrapping tree node used when the selector limits data to a range of ids. When its children
 * load, only sub-nodes are requested. convertNodeList checks each one against the selector's data
 * ranger and turns it into either another ItemTreeNodeSelMulLeafWithNodeRootIds or a plain
 * ItemTreeNodeSelMulLeafWithNode.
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
 * 节点选择叶子：Node的父集分类，在有Ids限制的Node上，需要进行判断是否为根结点
 */
public class ItemTreeNodeSelMulLeafWithNodeRootIds extends ItemTreeNodeSelMulLeafWith_Org_Node<Node> {

    public ItemTreeNodeSelMulLeafWithNodeRootIds() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {

        // 根据数据范围判断子结点是否为根结点
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<ItemTree> call(List<Node> nodes) {
                        List<ItemTree> children = new ArrayList<>();

                        // convertNodeList uses the data ranger to choose between the two classes
                        // for each node and fills children with the results.
                        CommonMethodHelper.convertNodeList(children, ItemTreeNodeSelMulLeafWithNodeRootIds.this, nodes,
                                getSelectorContext().getDataRanger(),
                                ItemTreeNodeSelMulLeafWithNodeRootIds.class, ItemTreeNodeSelMulLeafWithNode.class);

                        return children;
                    }
                });
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

}
