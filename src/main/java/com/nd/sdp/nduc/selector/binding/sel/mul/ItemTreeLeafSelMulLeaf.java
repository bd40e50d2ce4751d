/*
 * Multi-select leaf whose checked state lives in a LeafState starting at 2. A user click toggles
 * between 1 and 2, asking the selector's checked-state listener first when checking. An external
 * call may request any state and chooses whether to sync the selected area and tell the parent.
 * Either path emits a check notice only for a real change to 1, 2 or 3.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;

public abstract class ItemTreeLeafSelMulLeaf<T> extends ItemTreeLeaf<T> {

    ItemTreeLeafSelMulLeaf() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private LeafState mLeafState = new LeafState(2);

    public void onClickCheckBox() {
        int currentCheckedState = mLeafState.getState();
        int newState;
        if (currentCheckedState == 2) {
            newState = 1;
            // A refusal returns before any state is written.
            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                return;
            }
        } else if (currentCheckedState == 1) {
            newState = 2;
        } else {
            // States 3 and 4, and any other value, ignore clicks.
            return;
        }
        int realState = setCheckedStateIfAllowed(newState);

        // From 1 or 2 the LeafState never refuses, so every click that gets here changes state,
        // notifies, syncs and tells the parent.
        if (realState != currentCheckedState) {
            if (realState == 1 || realState == 3) {
                notifyCheckedChange(this, true);
            } else if (realState == 2){
                notifyCheckedChange(this, false);
            }
            // 同步选中节点的选中状态
            syncSelectedState(realState);
            notifyParentAfterChangingState();
        }
    }

    /**
     * 由外部（选中区）控制当前节点的选中状态
     *
     * @param state      目标状态
     * @param sync       是否要同步选中区
     * @param notifyParent 是否要通知父节点自身已经修改状态
     */
    @Override
    public void setCheckedStateByExternal(int state, boolean sync, boolean notifyParent) {
        int currentCheckedState = mLeafState.getState();
        int realState = setCheckedStateIfAllowed(state);
        // Skipped when the state is locked in 3 or 4 or already equals the request. A move to 4
        // fires no check notice, but still syncs and tells the parent if asked.
        if (realState != currentCheckedState) {
            if (realState == 1 || realState == 3) {
                notifyCheckedChange(this, true);
            } else if (realState == 2){
                notifyCheckedChange(this, false);
            }
            if (sync) {
                syncSelectedState(realState, notifyParent);
            }
            if (notifyParent) {
                notifyParentAfterChangingState();
            }
        }
    }

    private int setCheckedStateIfAllowed(int newState) {
        return mLeafState.setStateIfAllowed(newState);
    }

    private void notifyParentAfterChangingState() {
        ItemTree parent = getParent();
        // Only an ItemTreeNodeSelMulLeaf parent is told; any other parent is left alone.
        if (parent instanceof ItemTreeNodeSelMulLeaf) {
            ((ItemTreeNodeSelMulLeaf) parent).onChildCheckedChanged();
        }
    }

    @Override
    public int getState() {
        return mLeafState.getState();
    }

    public ObservableInt getLeafCheckedState() {
        return mLeafState.getStateObservable();
    }
}
