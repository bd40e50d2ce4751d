/*
 * Base for single-choice tree nodes, holding a bindable checked-state integer that starts at 2.
 * onSelectNode moves it to 1, notifies and syncs, while external calls may set any value.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import android.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

public abstract class ItemTreeNodeSelSingleNode<T> extends ItemTreeNode<T> {

    /**
     * Subclasses may overwrite this in an initializer, as the NotChecked variants do with 4.
     */
    protected ObservableInt mCheckedState = new ObservableInt(2);

    public void onSelectNode() {
        int currentState = mCheckedState.get();
        // Example: from 2 the state becomes 1. At 1 or 4 nothing happens, so repeated selects fire
        // no extra notification.
        if (currentState == 1 || currentState == 4) {
            return;
        }
        mCheckedState.set(1);
        notifyCheckedChange(this, true);
        syncSelectedState(1);
    }

    @Override
    public void setCheckedStateByExternal(int newState, boolean sync, boolean notifyParent) {
        int currentState = mCheckedState.get();
        if (currentState == newState) {
            return;
        }
        mCheckedState.set(newState);
        if (sync) {
            syncSelectedState(newState);
        }
    }

    @Override
    public int getState() {
        return mCheckedState.get();
    }

    public ObservableInt getCheckedState() {
        return mCheckedState;
    }
}
