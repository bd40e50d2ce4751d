/*
 * Multi-select tree entry whose checked state lives in a LeafState starting at 2. onSelectNode
 * toggles between 1 and 2, consulting the checked-state listener only when checking. Both it and
 * setCheckedStateByExternal funnel into setNodeSelectedStateIfAllowed. That method applies the
 * state, fires the check notice, and optionally syncs the selected area and asks an
 * ItemTreeNodeSelMulNode parent to react.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;

public abstract class ItemTreeLeafSelMulNode<T> extends ItemTreeLeaf<T> {

    ItemTreeLeafSelMulNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private LeafState mNodeCheckedState = new LeafState(2);

    /**
     * 用户点击节点（选中/取消选中）
     */
    public void onSelectNode() {
        int currentCheckedState = mNodeCheckedState.getState();
        int realNodeState;
        if (currentCheckedState == 2) {
            realNodeState = 1;
        } else if (currentCheckedState == 1) {
            realNodeState = 2;
        } else {
            // Locked and other states ignore the tap.
            return;
        }
        // Unchecking never consults the listener; a refused check leaves the state untouched.
        if (realNodeState != 1 || getSelectorContext().getOnCheckedStateListener().canChecked()) {
            setNodeSelectedStateIfAllowed(realNodeState, true, true);
        }
    }

    /**
     * 设置选中状态（保存此次状态，同步选中区）
     *
     * @param newState                目标状态
     * @param syncSelectedLeaves      是否同步选中叶子
     * @param syncParentNodeSelection 是否通知父节点自身已经修改状态
     */
    public void setNodeSelectedStateIfAllowed(int newState, boolean syncSelectedLeaves, boolean syncParentNodeSelection) {
        // Notices and the selection sync use the state that was really applied, even when a
        // lock (3 or 4) refused the requested one.
        int currentCheckNodeState = mNodeCheckedState.getState();
        // E.g. current 3, request 2: LeafState keeps 3, so a true check notice fires, 3 is synced
        // and the parent is still told. A move to 4 fires no notice but still syncs.
        if (newState != currentCheckNodeState) {
            int realNodeState = mNodeCheckedState.setStateIfAllowed(newState);
            if (realNodeState == 1 || realNodeState == 3) {
                notifyCheckedChange(this, true);
            } else if (realNodeState == 2){
                notifyCheckedChange(this, false);
            }
            if (syncSelectedLeaves) {
                syncSelectedState(realNodeState);
            }
            if (syncParentNodeSelection) {
                notifyParentAfterChangingState();
            }
        }
    }

    private void notifyParentAfterChangingState() {
        ItemTree parent = getParent();
        // Only an ItemTreeNodeSelMulNode parent is told; other parents are left alone.
        if (parent instanceof ItemTreeNodeSelMulNode) {
            ((ItemTreeNodeSelMulNode) parent).onChildCheckedChanged();
        }
    }

    /**
     * 由外部（选中区）控制当前节点的选中状态
     *
     * @param state                   目标状态
     * @param syncSelectedLeaves      是否要同步选中叶子
     * @param syncParentNodeSelection 是否要通知父节点自身已经修改状态
     */
    @Override
    public void setCheckedStateByExternal(int state, boolean syncSelectedLeaves, boolean syncParentNodeSelection) {
        int currentCheckedState = mNodeCheckedState.getState();
        // Equal states stop here; otherwise the rules of a tap apply without the canChecked check.
        if (currentCheckedState != state) {
            setNodeSelectedStateIfAllowed(state, syncSelectedLeaves, syncParentNodeSelection);
        }
    }

    public ObservableInt getNodeCheckedState() {
        return mNodeCheckedState.getStateObservable();
    }

    /**
     * This checked state is what ChildrenStateCounter.getNodeStateOfSelNode counts for each child.
     */
    @Override
    public int getState() {
        return mNodeCheckedState.getState();
    }
}
