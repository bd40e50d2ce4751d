/*
 * Abstract base for single-select tree nodes that implement INode. It adds nothing beyond
 * ItemTreeNode, so subclasses provide layout, ids, name and child loading.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;

/**
 * 描述:单选树结点，Holder中的叶子节点
 *
 */
public abstract class ItemTreeNodeSelSingleLeaf<T> extends ItemTreeNode<T> implements INode {

    public ItemTreeNodeSelSingleLeaf() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
