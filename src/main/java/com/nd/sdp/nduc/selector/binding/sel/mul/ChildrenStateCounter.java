/*
 * Derives a parent's aggregate state from its children. Each method tallies children into a
 * StateCount, then tests the tallies against the child count in a fixed order, so the first
 * matching rule wins: 6, then 8, then 1, then 2, else 4. A null or empty list yields 6. The two
 * methods differ in how children are classified.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 根据子项的状态统计出父节点的状态。
 * 叶子状态：1 选中，2 未选中，3 选中且不可取消，4 不可选；节点状态另有 6 非叶子，7/8 未载入。
 */
public class ChildrenStateCounter {
    public ChildrenStateCounter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Tallies filled by the two methods. In getNodeStateOfSelLeaf each child lands in at most one
     * bucket. In getNodeStateOfSelNode a child adds to at most one leaf-state bucket and, if it is
     * an ItemTreeNodeSelMulNode, one node bucket too.
     */
    public static class StateCount {
        int leafCount;
        int leafCountOfUnchecked;
        int leafCountOfChecked;
        int leafCountOfNonChecked;
        int leafCountOfCheckedNonCancelable;
        int nodeCount;
        int nodeCountOfNonLeaf;
        int nodeCountOfUnload;
        int nodeCountOfAllChildrenChecked;
        int nodeCountOfSomeChildrenChecked;

        public StateCount() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Classifies by runtime type: ItemTreeNode children by their state, ItemTreeLeaf children by
     * theirs. A child of neither type is counted nowhere, so it can only end in 2 or 4.
     */
    public static int getNodeStateOfSelLeaf(List<ItemTree> children) {
        if (CollectionUtils.isEmpty(children)) {
            return 6;
        }
        StateCount stateCount = new StateCount();
        for (ItemTree tree : children) {
            int state = tree.getState();
            if (tree instanceof ItemTreeNode) {
                stateCount.nodeCount++;
                if (state == 8 || state == 7) {
                    stateCount.nodeCountOfUnload++;
                } else if (state == 6) {
                    stateCount.nodeCountOfNonLeaf++;
                } else if (state == 1) {
                    stateCount.nodeCountOfAllChildrenChecked++;
                } else if (state == 4) {
                    stateCount.nodeCountOfSomeChildrenChecked++;
                }
            } else if (tree instanceof ItemTreeLeaf) {
                stateCount.leafCount++;
                if (state == 1) {
                    stateCount.leafCountOfChecked++;
                } else if (state == 2) {
                    stateCount.leafCountOfUnchecked++;
                } else if (state == 3) {
                    stateCount.leafCountOfCheckedNonCancelable++;
                } else if (state == 4) {
                    stateCount.leafCountOfNonChecked++;
                }
            }
        }
        // The full child count, nodes and leaves together, is what every sum is compared with.
        int leafCount = children.size();
        // E.g. leaves in 3 and 4 plus a node in 6 sum to 3 of 3 children, giving 6.
        if (stateCount.nodeCountOfNonLeaf + stateCount.leafCountOfNonChecked + stateCount.leafCountOfCheckedNonCancelable == leafCount) {// 子节点都不是叶子节点
            return 6;
        } else if (stateCount.nodeCountOfNonLeaf + stateCount.nodeCountOfUnload + stateCount.leafCountOfNonChecked + stateCount.leafCountOfCheckedNonCancelable == leafCount) {// 子节点都没载入数据
            return 8;
        } else if (stateCount.nodeCountOfAllChildrenChecked + stateCount.leafCountOfChecked + stateCount.nodeCountOfNonLeaf + stateCount.leafCountOfCheckedNonCancelable + stateCount.leafCountOfNonChecked == leafCount) {// 都是选中的
            return 1;
        } else if (stateCount.nodeCountOfAllChildrenChecked + stateCount.leafCountOfChecked + stateCount.nodeCountOfSomeChildrenChecked == 0) {// 都非选中的
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Counts every child's own state into the leaf buckets whatever its type. For
     * ItemTreeNodeSelMulNode children it also counts their node state from getNodeStated into the
     * node buckets.
     */
    public static int getNodeStateOfSelNode(List<ItemTree> children) {
        if (CollectionUtils.isEmpty(children)) {
            return 6;
        }
        StateCount stateCount = new StateCount();
        for (ItemTree tree : children) {
            int state = tree.getState();
            if (state == 1) {
                stateCount.leafCountOfChecked++;
            } else if (state == 2) {
                stateCount.leafCountOfUnchecked++;
            } else if (state == 3) {
                stateCount.leafCountOfCheckedNonCancelable++;
            } else if (state == 4) {
                stateCount.leafCountOfNonChecked++;
            }
            if (tree instanceof ItemTreeNodeSelMulNode) {
                stateCount.nodeCount++;
                state = ((ItemTreeNodeSelMulNode) tree).getNodeStated().get();
                if (state == 8 || state == 7) {
                    stateCount.nodeCountOfUnload++;
                } else if (state == 6) {
                    stateCount.nodeCountOfNonLeaf++;
                } else if (state == 1) {
                    stateCount.nodeCountOfAllChildrenChecked++;
                } else if (state == 4) {
                    stateCount.nodeCountOfSomeChildrenChecked++;
                }
            } else if (tree instanceof ItemTreeLeafSelMulNode) {
                stateCount.leafCount++;
            }
        }
        int leafCount = children.size();
        // Both totals must equal the child count, so every child must be in checked state 4 and
        // also be a non-leaf ItemTreeNodeSelMulNode.
        if (stateCount.leafCountOfNonChecked == leafCount &&  stateCount.nodeCountOfNonLeaf == leafCount) {// 子节点都不是叶子节点
            return 6;
        } else if (stateCount.leafCountOfNonChecked == leafCount && (stateCount.nodeCountOfNonLeaf + stateCount.nodeCountOfUnload == leafCount)) {// 子节点都没载入数据
            return 8;
        } else if ((stateCount.leafCountOfChecked + stateCount.leafCountOfNonChecked + stateCount.leafCountOfCheckedNonCancelable) == leafCount
                && (stateCount.nodeCountOfAllChildrenChecked + stateCount.nodeCountOfNonLeaf == stateCount.nodeCount)) {// 都是选中的
            return 1;
        } else if (stateCount.leafCountOfChecked == 0
                && (stateCount.nodeCountOfAllChildrenChecked + stateCount.nodeCountOfSomeChildrenChecked == 0)) {// 都非选中的
            return 2;
        } else {
            return 4;
        }
    }
}
