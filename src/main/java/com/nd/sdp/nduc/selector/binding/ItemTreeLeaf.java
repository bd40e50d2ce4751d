/*
 * An abstract ItemTree for rows that never have children. It adds no behaviour, so it serves only
 * to tell leaves apart from ItemTreeNode.
 */
package com.nd.sdp.nduc.selector.binding;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class ItemTreeLeaf<T> extends ItemTree<T> {
    public ItemTreeLeaf() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
