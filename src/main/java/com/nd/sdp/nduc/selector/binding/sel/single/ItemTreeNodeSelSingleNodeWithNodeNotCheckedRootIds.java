/*
 * Node-backed root in a single-choice tree limited to chosen roots. It starts with checked state
 * 4, so onSelectNode leaves it untouched. Its child nodes are built by convertNodeList into either
 * this class or the plain ItemTreeNodeSelSingleNodeWithNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.helper.CommonMethodHelper;
import com.nd.sdp.nduc.selector.helper.LoadDataHelper;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 分组节点
 * 根节点，不可选
 * 场景：单选，叶子不可选，属于节点
 */
public class ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds extends ItemTreeNodeSelSingleNodeWith_Org_Node<Node> {

    {
        // Superclass field initializers run first and set 2, so this makes 4 the starting value.
        mCheckedState.set(4);
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Children are nodes only. The Func1 gets one list and returns a fresh children list
        // filled by the helper.
        return LoadDataHelper.getChildrenUnderNode(mData.getOrgId(), mData.getNodeId(),
                new Func1<List<Node>, List<ItemTree>>() {
                    @Override
                    public List<ItemTree> call(List<Node> nodes) {

                        List<ItemTree> children = new ArrayList<>();
                        //按数据范围决定子节点是仍为不可选的根节点还是普通节点
                        CommonMethodHelper.convertNodeList(children,
                                ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.this, nodes,
                                getSelectorContext().getDataRanger(),
                                ItemTreeNodeSelSingleNodeWithNodeNotCheckedRootIds.class,
                                ItemTreeNodeSelSingleNodeWithNode.class);
                        return children;
                    }
                });
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
