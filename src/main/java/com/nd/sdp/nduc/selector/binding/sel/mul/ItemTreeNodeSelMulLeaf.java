/*
 * Abstract tree node in a multi-select tree whose checkbox state is an int kept in NodeState.
 * State moves both ways through the tree. A click pushes a new state down through
 * notifyChildrenBeforeChangingState to every sub-node and leaf, then recounts this node from its
 * children. A change below, such as children loading or a child being checked, recounts this node
 * through ChildrenStateCounter and walks up each parent of the same type. refreshNodeState
 * re-derives the node states from the top down without touching any leaf.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.util.ClickUtils;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;
import com.nd.sdp.nduc.selector.binding.sel.NodeState;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 选择叶子的父集里的节点，抽象类
 * <p>
 * 泛型T要求：父集的分类
 */
public abstract class ItemTreeNodeSelMulLeaf<T> extends ItemTreeNode<T> implements INode {

    /**
     * Starts at 7, the same value refreshNodeState gives a node whose children are not loaded yet.
     */
    protected NodeState mNodeState = new NodeState(7);

    ItemTreeNodeSelMulLeaf() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 子结点增加、子结点点击、选中状态改变时，改变当前结点的状态以及通知父结点 */
    void onChildCheckedChanged() {
        // Does nothing before the children load or when there are none. Otherwise it recounts from
        // the children and notifies the parent, so one leaf change can update each ancestor in
        // turn.
        if (mLoaded && !CollectionUtils.isEmpty(mChildItemTree)) {

            // 子节点也已加载
            setCheckedStateIfAllowed(countNodeState());

            // 通知父结点改变状态
            notifyParentAfterChangingState();
        }
    }

    private int countNodeState() {
        return ChildrenStateCounter.getNodeStateOfSelLeaf(mChildItemTree);
    }

    @Override
    protected void onChildrenLoaded(List<ItemTree> childItemTrees) {
        int state;
        // An empty child list gives state 6. In both branches the parent is notified afterwards so
        // the ancestors recount.
        if (CollectionUtils.isEmpty(childItemTrees)) {
            // 子结点为空，父结点结点状态：禁用
            state = 6;
        } else {
            // 子结点不为空，根据子结点的状态更新本节点的状态
            state = countNodeState();
        }
        setCheckedStateIfAllowed(state);

        // 通知父结点改变状态
        notifyParentAfterChangingState();
    }

    private void notifyParentAfterChangingState() {
        // 通知父结点改变状态
        ItemTree parent = getParent();
        // The instanceof test also ends the upward walk at a null parent or at a parent of any
        // other ItemTree type.
        if (parent instanceof ItemTreeNodeSelMulLeaf) {
            ItemTreeNodeSelMulLeaf itemTreeNodeSelMulLeaf = (ItemTreeNodeSelMulLeaf) parent;
            itemTreeNodeSelMulLeaf.onChildCheckedChanged();
        }
    }

    /** 点击结点本身，修改结点状态（手动修改） */
    public void onClickChildrenChecked() {

        // Clicks refused by ClickUtils.isAllowClick are dropped. ClickUtils.reset is reached only
        // after a new state has been applied.
        if (ClickUtils.isAllowClick()) {

            int currentCheckedState = mNodeState.getState();
            int newState;

            // A node in state 2 becomes 1 only if the listener's canChecked allows it. States 1
            // and 4 become 2. States 6, 7, 8 and any other value ignore the click.
            if (currentCheckedState == 2) {
                // 当前为状态2 -> 状态1
                newState = 1;
                if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                    // 外层不允许选择，直接返回
                    return;
                }
            } else if (currentCheckedState == 1 || currentCheckedState == 4) {
                // 当前为状态1或4 -> 状态2
                newState = 2;
            } else {
                // 其他状态，不理会点击，直接返回
                return;
            }

            setNewState(newState);
            // setNewState changes only this node and its descendants and does not notify the
            // ancestors; the whole list is refreshed afterwards.
            getSelectorContext().refreshAllList();

            ClickUtils.reset();
        }
    }

    /**
     * The children are changed first, and this node then stores the state derived from them rather
     * than newState itself. The return value is whatever NodeState accepted.
     */
    private int setNewState(int newState) {
        int stateFromChildren = notifyChildrenBeforeChangingState(newState);
        return setCheckedStateIfAllowed(stateFromChildren);
    }

    /**
     * 手动修改后，需要通知子结点的状态，以及返回修改后的结点状态
     *
     * @return 自身状态
     */
    private int notifyChildrenBeforeChangingState(int childState) {

        int currentState = mNodeState.getState();
        // A node in state 7, 6 or 8 leaves its subtree alone and reports its current state
        // unchanged.
        if (currentState == 7
                || currentState == 6
                || currentState == 8) {
            // 无法修改跳过
        } else {
            // 遍历所有子结点 ← 叶子结点直接改变状态
            for (ItemTree itemTree : mChildItemTree) {
                // Any child that is not an ItemTreeNodeSelMulLeaf is cast to
                // ItemTreeLeafSelMulLeaf, so every child must be one of these two types.
                if (itemTree instanceof ItemTreeNodeSelMulLeaf) {
                    ItemTreeNodeSelMulLeaf itemTreeNode = (ItemTreeNodeSelMulLeaf) itemTree;

                    // 递归改变子结点状态并返回给自身判断
                    int state = itemTreeNode.notifyChildrenBeforeChangingState(childState);
                    // Each sub-node first pushes the state through its own subtree and then stores
                    // the recount, so the changes settle from the bottom up.
                    itemTreeNode.setCheckedStateIfAllowed(state);
                } else {
                    // 改为状态1时通知外层判断是否可选，不可选则返回状态4
                    if (childState == 1 && !getSelectorContext().getOnCheckedStateListener().canChecked()) {
                        // The walk stops at the first leaf where selection is refused. Children
                        // visited earlier keep the new state, later ones stay untouched, and the
                        // caller stores 4.
                        return 4;
                    }

                    // 叶子结点直接改变状态
                    ((ItemTreeLeafSelMulLeaf) itemTree).setCheckedStateByExternal(childState, true, false);
                }
            }

            // 根据子结点的状态更新本节点的状态
            currentState = ChildrenStateCounter.getNodeStateOfSelLeaf(mChildItemTree);
        }
        // Returns the recount after the push, or the unchanged current state when changes were
        // skipped.
        return currentState;
    }

    /** 刷新结点状态，不改变子结点状态，只刷新子结点状态 */
    void refreshNodeState() {

        int currentState = mNodeState.getState();
        int realState;

        // An unloaded node gets 7 with no recursion, because it has no children to visit. A loaded
        // node with no children gets 6.
        if (!mLoaded) {
            // 没有加载过，当前结点为无法选择，并且由于没有加载子结点，跳过递归检查
            realState = 7;
        } else {
            // 当前结点是否需要更新
            if (CollectionUtils.isEmpty(mChildItemTree)) {
                // 结点没有子结点，无法选择
                realState = 6;
            } else {
                // 递归：通知子结点，让它描述自身状态，进而更新自身状态
                for (ItemTree itemTree : mChildItemTree) {
                    // 递归刷新子结点状态
                    if (itemTree instanceof ItemTreeNodeSelMulLeaf) {
                        ((ItemTreeNodeSelMulLeaf) itemTree).refreshNodeState();
                    }
                }

                // 根据子结点的状态更新本节点的状态
                realState = countNodeState();
            }
        }

        // 手动更新自己
        if (realState != currentState) {
            // Writes only when the value differs, and setStateIfAllowed may still refuse it. No
            // parent is notified, since the top-down recursion recounts every sub-node before its
            // parent counts.
            mNodeState.setStateIfAllowed(realState);
        }
    }

    /**
     * Returns the value NodeState reports after the attempt. Only setNewState passes this value
     * on.
     */
    private int setCheckedStateIfAllowed(int newState) {
        return mNodeState.setStateIfAllowed(newState);
    }

    /** 注入CheckBox绑定 */
    public ObservableInt getCheckBoxState() {
        return mNodeState.getStateObservable();
    }

    @Override
    public int getState() {
        return mNodeState.getState();
    }

}
